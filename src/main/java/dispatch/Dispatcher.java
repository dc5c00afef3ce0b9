/*
 * Holds a first-in, first-out queue of runnables; dispatch polls and runs them until the queue is
 * empty.
 */
package dispatch;

import java.util.ArrayDeque;

/** A queue of runnables; dispatch runs and empties it. */
public final class Dispatcher {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    public static void dispatch(Dispatcher dispatcher) {
        Runnable runnable;
        // poll returns null on an empty queue, which ends the loop; runnables queued during a run
        // are run in the same pass.
        while ((runnable = dispatcher.queue.poll()) != null) {
            runnable.run();
        }
    }
}
