/*
 * Wraps a package name for the TrackerManager's executor; when run, it passes that name to the
 * manager's listener on whichever thread runs the task.
 */
package app.browser;

import tracking.actions.TrackerManager;

/** Work the tracker runs on its executor: kind 2 hands the package to the tracker's listener. */
public final class PendingTask implements Runnable {
    public final TrackerManager manager;
    public final int kind;
    public final String packageName;

    public PendingTask(TrackerManager manager, int kind, String packageName) {
        this.manager = manager;
        this.kind = kind;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        this.manager.listener.invoke(this.packageName);
    }
}
