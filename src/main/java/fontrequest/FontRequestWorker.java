/*
 * Looks up a font file by name in the app's files directory. It returns a FontInfo with code 0 and
 * the path when that is a regular file, or code 1 otherwise; finish drops the callback under a
 * lock.
 */
package fontrequest;

import android.content.Context;

import app.support.NativeSupport;
import app.util.AppUtils;

import java.io.File;

import provider.FontInfo;

/** Fetches the requested font from the app's files directory and reports to its callback. */
public final class FontRequestWorker {
    public final Object lock = new Object();
    public final Context context;
    public final NativeSupport support;
    public final String fileName;
    public AppUtils callback;

    public FontRequestWorker(Context context, NativeSupport support, String fileName, AppUtils callback) {
        this.context = context;
        this.support = support;
        this.fileName = fileName;
        this.callback = callback;
    }

    public FontInfo fetchFonts() {
        File file = new File(context.getFilesDir(), fileName);
        // isFile is false both for a missing file and for a directory, so either case yields code
        // 1 with a null path.
        return file.isFile() ? new FontInfo(0, file.getPath()) : new FontInfo(1, null);
    }

    public void finish() {
        // Threads that read callback under the same lock see it as null after this.
        synchronized (lock) {
            callback = null;
        }
    }
}
