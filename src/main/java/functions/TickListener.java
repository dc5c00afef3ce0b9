/*
 * Callback that receives the elapsed value on each timer tick.
 */
package functions;

public interface TickListener {
    void onTick(long elapsed);
}
