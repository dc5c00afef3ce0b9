// Stand-in for WorkManager's Room database: the SQLite database and its transactions.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

public class WorkDatabase {
   public final SQLiteDatabase db;

   public WorkDatabase(SQLiteDatabase db) {
      this.db = db;
   }

   public void assertNotMainThread() {
      if (Looper.getMainLooper().isCurrentThread()) {
         throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
      }
   }

   public void beginTransaction() {
      // Unlike Room, makes no main-thread check before beginning.
      db.beginTransaction();
   }

   public void setTransactionSuccessful() {
      db.setTransactionSuccessful();
   }

   public void endTransaction() {
      db.endTransaction();
   }
}
