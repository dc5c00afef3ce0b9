/*
 * CancellationException that carries an integer reason code, fixed at creation.
 */
package workmanager.internal;

import java.util.concurrent.CancellationException;

public final class WorkCancellationException extends CancellationException {
   public final int reason;

   public WorkCancellationException(int reason) {
      this.reason = reason;
   }
}
