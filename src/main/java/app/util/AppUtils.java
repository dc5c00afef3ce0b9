/*
 * Two setters record a font load's outcome; neither clears the other, so after repeated loads both
 * fields can hold values.
 */
package app.util;

import app.util2.Logger;

/** Keeps what a font load ended with: the loaded Logger or the error. */
public final class AppUtils {
    public Logger logger;
    public Throwable error;

    public void onStateChanged(Logger logger) {
        this.logger = logger;
    }

    public void onError(Throwable error) {
        this.error = error;
    }
}
