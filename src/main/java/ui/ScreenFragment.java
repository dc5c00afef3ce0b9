/*
 * Keeps a pending bundle given at construction next to its own SavedStateController, whose
 * registry starts with no restored state.
 */
package ui;

import android.os.Bundle;

/** A screen whose saved state waits in pendingState until it is restored. */
public final class ScreenFragment {
    public final SavedStateController savedStateController = new SavedStateController();
    public Bundle pendingState;

    public ScreenFragment(Bundle pendingState) {
        this.pendingState = pendingState;
    }
}
