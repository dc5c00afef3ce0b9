/*
 * Wraps a delegate and sets loaded to true once onLoaded is called; nothing here sets it back to
 * false.
 */
package loading;

public final class LoadCallback {
    public final Object delegate;
    public boolean loaded;

    public LoadCallback(Object delegate) {
        this.delegate = delegate;
    }

    public void onLoaded() {
        loaded = true;
    }
}
