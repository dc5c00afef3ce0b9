package text;

public final class Strings {
    /** Replaces prefix at the start of s, or gives s unchanged when it does not start with it. */
    public static String replacePrefix(String s, String prefix, String replacement) {
        return s.startsWith(prefix) ? replacement + s.substring(prefix.length()) : s;
    }
}
