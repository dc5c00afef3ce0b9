// Stand-in for Room's SharedSQLiteStatement: compiles its statement once and hands it out again.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;
import androidx.work.impl.WorkDatabase;

public final class SharedSQLiteStatement {
   public final WorkDatabase database;
   public final String sql;
   private FrameworkSQLiteStatement statement;

   public SharedSQLiteStatement(WorkDatabase database, String sql) {
      this.database = database;
      this.sql = sql;
   }

   public synchronized FrameworkSQLiteStatement acquire() {
      // Reuses one statement even while it is in use, unlike Room, which compiles a fresh one
      // then.
      if (statement == null) {
         statement = new FrameworkSQLiteStatement(database.db.compileStatement(sql));
      }
      return statement;
   }

   public void release(FrameworkSQLiteStatement released) {
      released.clearBindings();
   }
}
