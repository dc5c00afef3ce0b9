// Stand-in for AndroidX's EmojiSpan: the span an emoji carries in text.
package U;

public class w_2 {
}
