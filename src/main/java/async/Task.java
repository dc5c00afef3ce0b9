/*
 * A Runnable whose kind picks its action, acting on the RecreateCallbacks that are registered
 * while an activity relaunches.
 */
package async;

import android.app.Application;

import compat.RecreateCallbacks;

/** Kind 1 hands the token to the recreate callbacks; kind 2 unregisters them from the application. */
public final class Task implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public Task(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                ((RecreateCallbacks) this.target).token = this.arg;
                return;
            // Every kind except 1 lands here, so target must be an Application and arg a
            // RecreateCallbacks, or the casts throw ClassCastException.
            default:
                ((Application) this.target).unregisterActivityLifecycleCallbacks((RecreateCallbacks) this.arg);
        }
    }
}
