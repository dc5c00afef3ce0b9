/*
 * A mutable pair of a typeface and its metadata strings; after reset, readers see no typeface and
 * no metadata.
 */
package app.util2;

import android.graphics.Typeface;

/** Keeps a typeface and its font metadata until reset. */
public final class Logger {
    public Typeface typeface;
    public String[] metadata;

    public Logger(Typeface typeface, String[] metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }

    public void reset() {
        typeface = null;
        metadata = null;
    }
}
