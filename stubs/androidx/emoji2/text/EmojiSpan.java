// Stand-in for AndroidX's EmojiSpan: the span an emoji carries in text.
package androidx.emoji2.text;

/**
 * Extends nothing here, unlike AndroidX's EmojiSpan, which is an abstract ReplacementSpan.
 */
public class EmojiSpan {
}
