// Stand-in for WorkManager's WorkSpecDao on the WorkSpec table.
package androidx.work.impl.model;

import android.database.Cursor;

import androidx.room.SharedSQLiteStatement;
import androidx.work.impl.WorkDatabase;

public final class WorkSpecDao {
   public final WorkDatabase database;
   public final SharedSQLiteStatement incrementRunAttemptCount;

   public WorkSpecDao(WorkDatabase database) {
      this.database = database;
      this.incrementRunAttemptCount = new SharedSQLiteStatement(database, "UPDATE WorkSpec SET run_attempt_count = run_attempt_count + 1 WHERE id = ?");
   }

   // The state of the spec, -1 when there is none.
   public int getState(String id) {
      try (Cursor cursor = database.db.rawQuery("SELECT state FROM WorkSpec WHERE id = ?", new String[]{id})) {
         // Gives -1 for a missing row, where WorkManager's DAO gives null.
         return cursor.moveToFirst() ? cursor.getInt(0) : -1;
      }
   }

   public void setState(String id, int state) {
      database.db.execSQL("UPDATE WorkSpec SET state = ? WHERE id = ?", new Object[]{state, id});
   }

   public void setStopReason(String id, int stopReason) {
      database.db.execSQL("UPDATE WorkSpec SET stop_reason = ? WHERE id = ?", new Object[]{stopReason, id});
   }
}
