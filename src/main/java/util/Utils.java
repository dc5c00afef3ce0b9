/*
 * Static helpers that close a channel without losing the caller's error, store an error's text,
 * clamp trace section names and memory-map a file.
 */
package util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class Utils {
    /** Closes the channel; a failure to close is added to th as suppressed. */
    public static void closeChannel(Closeable channel, Throwable th) {
        try {
            channel.close();
        } catch (Throwable closeFailure) {
            // Attaching the close failure instead of throwing it keeps th as the error the caller
            // sees; th must be non-null, or addSuppressed throws.
            th.addSuppressed(closeFailure);
        }
    }

    /** Keeps the error's text in the app's preferences. */
    public static void reportError(Context context, Throwable th) {
        // apply writes in the background, and each call replaces lastError, so only the most
        // recent error is kept.
        context.getSharedPreferences("Mindful.Errors", Context.MODE_PRIVATE).edit().putString("lastError", th.toString()).apply();
    }

    /** A trace section name, cut to the 127 characters a section may have. */
    public static String sectionName(String name) {
        // A 200-character name comes back as its first 127 characters; shorter names are returned
        // as they are.
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** Maps the file read-only; null when it is missing. */
    public static MappedByteBuffer mapFile(Context context, String path) throws IOException {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        // A mapping stays valid after its channel is closed, so closing the file and channel here
        // does not affect the returned buffer.
        try (RandomAccessFile file = new RandomAccessFile(path, "r"); FileChannel channel = file.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        }
    }
}
