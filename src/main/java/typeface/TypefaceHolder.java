/*
 * Holds one shared TypefaceLoader in a mutable static field.
 */
package typeface;

import graphics.TypefaceLoader;

public final class TypefaceHolder {
    public static TypefaceLoader instance = new TypefaceLoader();
}
