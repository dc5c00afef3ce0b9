/*
 * Builds typefaces from fetched fonts and reads a font file's table tags from a mapped buffer.
 */
package graphics;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;

import provider.FontInfo;

public final class TypefaceLoader {
    /** The typeface of the first font's file, in the given style. */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // Only fonts[0] is used, so an empty array throws ArrayIndexOutOfBoundsException.
        return Typeface.create(Typeface.createFromFile(fonts[0].path), style);
    }

    /** Reads the font's table directory (the sfnt header) and gives its table tags. */
    public static String[] readMetadata(MappedByteBuffer buffer) throws IOException {
        // The duplicate shares the bytes but has its own position, so the caller's buffer position
        // is left as it was.
        ByteBuffer font = buffer.duplicate();
        try {
            // Skips the 4-byte sfnt version; masking the next 16 bits with 0xFFFF keeps table
            // counts above 32767 positive.
            font.getInt();
            String[] tags = new String[font.getShort() & 0xFFFF];
            for (int i = 0; i < tags.length; i++) {
                byte[] tag = new byte[4];
                // Each table record is 16 bytes long, follows the 12-byte header and starts with
                // its tag; for i = 2 the tag sits at 12 + 32 = 44.
                font.position(12 + 16 * i);
                font.get(tag);
                tags[i] = new String(tag, StandardCharsets.US_ASCII);
            }
            return tags;
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            // A short buffer underflows on get, and a record offset past the limit makes position
            // throw IllegalArgumentException; both reach the caller as an IOException.
            throw new IOException("Font file too short for its table directory", e);
        }
    }
}
