/*
 * Owns one Manager, which creates the default typeface in normal style on the first prefetch and
 * reuses it afterwards.
 */
package fonts;

import android.graphics.Typeface;

public final class FontHost {
    public final Manager manager = new Manager();

    /** Loads the default typeface once and keeps it. */
    public static final class Manager {
        public Typeface typeface;

        public void prefetchDefaultFontManager() {
            if (typeface == null) {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            }
        }
    }
}
