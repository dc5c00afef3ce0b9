/*
 * A single-method callback that receives an untyped event object.
 */
package async;

public interface Listener {
    void onEvent(Object event);
}
