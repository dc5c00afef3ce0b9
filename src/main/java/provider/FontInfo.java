/*
 * FontRequestWorker builds this with code 0 and a path, or with code 1 and null.
 */
package provider;

/** A fetched font: result code 0 with the font file's path, or another code when none was found. */
public final class FontInfo {
    public final int resultCode;
    public final String path;

    public FontInfo(int resultCode, String path) {
        this.resultCode = resultCode;
        this.path = path;
    }
}
