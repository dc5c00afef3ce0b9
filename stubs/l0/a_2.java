// Stand-in for the SQLite open-helper configuration: the database name and its callback.
package l0;

public final class a_2 {
   public final String b;
   public final F.d_2 c;

   public a_2(String name, F.d_2 callback) {
      this.b = name;
      this.c = callback;
   }
}
