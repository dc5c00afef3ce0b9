// Stand-in for AndroidX's framework SQLite statement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

/**
 * Unlike AndroidX's class, this implements no SupportSQLiteStatement interface and exposes the
 * platform statement as a public field.
 */
public final class FrameworkSQLiteStatement {
   public final SQLiteStatement statement;

   public FrameworkSQLiteStatement(SQLiteStatement statement) {
      this.statement = statement;
   }

   public void bindString(int index, String value) {
      statement.bindString(index, value);
   }

   public int executeUpdateDelete() {
      return statement.executeUpdateDelete();
   }

   public void clearBindings() {
      statement.clearBindings();
   }
}
