// Stand-in for WorkManager's open-helper callback: creates the WorkSpec table on a new database.
package F;

import android.database.sqlite.SQLiteDatabase;

public class d_2 {
   public void a(SQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL,"
         + " run_attempt_count INTEGER NOT NULL DEFAULT 0, stop_reason INTEGER NOT NULL DEFAULT -256)");
   }
}
