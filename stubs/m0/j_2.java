// Stand-in for Room's framework SQLite statement.
package m0;

import android.database.sqlite.SQLiteStatement;

public final class j_2 {
   public final SQLiteStatement statement;

   public j_2(SQLiteStatement statement) {
      this.statement = statement;
   }

   public void h(String value, int index) {
      statement.bindString(index, value);
   }

   public int a() {
      return statement.executeUpdateDelete();
   }

   public void clear() {
      statement.clearBindings();
   }
}
