// Stand-in for WorkManager's WorkSpecDao on the WorkSpec table.
package M0;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase;

public final class q_2 {
   public final WorkDatabase a;
   public final h0.v_2 i;

   public q_2(WorkDatabase database) {
      this.a = database;
      this.i = new h0.v_2(database, "UPDATE WorkSpec SET run_attempt_count = run_attempt_count + 1 WHERE id = ?");
   }

   // The state of the spec, -1 when there is none.
   public int f(String id) {
      try (Cursor cursor = a.db.rawQuery("SELECT state FROM WorkSpec WHERE id = ?", new String[]{id})) {
         return cursor.moveToFirst() ? cursor.getInt(0) : -1;
      }
   }

   public void l(String id, int state) {
      a.db.execSQL("UPDATE WorkSpec SET state = ? WHERE id = ?", new Object[]{state, id});
   }

   public void m(String id, int stopReason) {
      a.db.execSQL("UPDATE WorkSpec SET stop_reason = ? WHERE id = ?", new Object[]{stopReason, id});
   }
}
