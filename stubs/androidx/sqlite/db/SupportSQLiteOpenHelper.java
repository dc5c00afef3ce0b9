// Stand-in for AndroidX's SupportSQLiteOpenHelper, its configuration, factory and callback.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

public interface SupportSQLiteOpenHelper {
   final class Configuration {
      public final String name;
      public final Callback callback;

      public Configuration(String name, Callback callback) {
         this.name = name;
         this.callback = callback;
      }
   }

   interface Factory {
      SupportSQLiteOpenHelper create(Configuration configuration);
   }

   // Creates the WorkSpec table on a new database.
   class Callback {
      /**
       * Creates a fixed table, unlike AndroidX, where onCreate is abstract and left to each app.
       */
      public void onCreate(SQLiteDatabase db) {
         db.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL,"
            + " run_attempt_count INTEGER NOT NULL DEFAULT 0, stop_reason INTEGER NOT NULL DEFAULT -256)");
      }
   }
}
