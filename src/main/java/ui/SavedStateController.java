/*
 * Owns one Registry, which keeps the bundle last passed to performRestore, null included.
 */
package ui;

import android.os.Bundle;

public final class SavedStateController {
    public final Registry registry = new Registry();

    /** Keeps the restored bundle. */
    public static final class Registry {
        public Bundle restoredState;

        public void performRestore(Bundle state) {
            restoredState = state;
        }
    }
}
