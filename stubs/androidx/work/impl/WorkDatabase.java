// Stand-in for WorkManager's Room database: the SQLite database and its transactions.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public class WorkDatabase {
   public final SQLiteDatabase db;

   public WorkDatabase(SQLiteDatabase db) {
      this.db = db;
   }

   public void b() {
      if (Looper.getMainLooper().isCurrentThread()) {
         throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
      }
   }

   public void c() {
      db.beginTransaction();
   }

   public void o() {
      db.setTransactionSuccessful();
   }

   public void k() {
      db.endTransaction();
   }
}
