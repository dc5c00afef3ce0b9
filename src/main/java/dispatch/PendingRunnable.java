/*
 * Holds one mutable Runnable reference for later use.
 */
package dispatch;

public final class PendingRunnable {
    public Runnable runnable;

    public PendingRunnable(Runnable runnable) {
        this.runnable = runnable;
    }
}
