/*
 * Callable over a WorkerWrapper whose kind picks one of two checks. Kind 0 reads the in-memory
 * WorkSpec and returns true when the work shouldn't run now: its state isn't 1, or periodic or
 * retried work is ahead of its next run time. Other kinds move a stored state-1 spec to state 2,
 * count a run attempt and set a stop reason, then return whether that happened.
 */
package workmanager.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
   public final int kind;
   public final WorkerWrapper work;

   public WorkCallable(WorkerWrapper work, int kind) {
      this.kind = kind;
      this.work = work;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0: {
            WorkSpec spec = this.work.workSpec;
            int state = spec.state;
            String workerName = spec.workerClassName;
            // State 1, which the log text calls ENQUEUED, is the only state that goes on to the
            // timing check.
            if (state != 1) {
               Logger.get().debug(WorkerWrapper.TAG, workerName + " is not in ENQUEUED state. Nothing more to do");
               return true;
            } else {
               // The start time is checked only for periodic work or a retry. A check before the
               // next run time delays the run.
               if (spec.isPeriodic() || spec.state == 1 && spec.runAttemptCount > 0) {
                  if (System.currentTimeMillis() < spec.calculateNextRunTime()) {
                     Logger.get().debug(WorkerWrapper.TAG, "Delaying execution for " + workerName + " because it is being executed before schedule.");
                     return true;
                  }
               }

               // A first attempt of one-time work, or work whose run time has arrived, returns
               // false.
               return false;
            }
         }
         default: {
            WorkSpecDao dao = this.work.workSpecDao;
            String id = this.work.workSpecId;
            boolean reset = true;
            int state = dao.getState(id);
            if (state == 1) {
               dao.setState(id, 2);
               WorkDatabase database = dao.database;
               database.assertNotMainThread();
               SharedSQLiteStatement statementHolder = dao.incrementRunAttemptCount;
               // The acquired statement is released in the outer finally even if the transaction
               // throws.
               FrameworkSQLiteStatement statement = statementHolder.acquire();
               statement.bindString(1, id);

               try {
                  database.beginTransaction();

                  // endTransaction in the inner finally commits only if setTransactionSuccessful
                  // ran; otherwise the increment is rolled back.
                  try {
                     statement.executeUpdateDelete();
                     database.setTransactionSuccessful();
                  } finally {
                     database.endTransaction();
                  }
               } finally {
                  statementHolder.release(statement);
               }

               // The stop reason is written after the counter update. Any state other than 1 skips
               // all three writes and returns false.
               dao.setStopReason(id, -256);
            } else {
               reset = false;
            }

            return reset;
         }
      }
   }
}
