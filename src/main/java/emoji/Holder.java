/*
 * Holds one final delegate object, set at construction.
 */
package emoji;

public final class Holder {
    public final Object delegate;

    public Holder(Object delegate) {
        this.delegate = delegate;
    }
}
