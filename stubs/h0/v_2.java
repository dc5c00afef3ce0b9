// Stand-in for Room's SharedSQLiteStatement: compiles its statement once and hands it out again.
package h0;

import androidx.work.impl.WorkDatabase;

public final class v_2 {
   public final WorkDatabase database;
   public final String sql;
   private m0.j_2 statement;

   public v_2(WorkDatabase database, String sql) {
      this.database = database;
      this.sql = sql;
   }

   public synchronized m0.j_2 a() {
      if (statement == null) {
         statement = new m0.j_2(database.db.compileStatement(sql));
      }
      return statement;
   }

   public void d(m0.j_2 released) {
      released.clear();
   }
}
