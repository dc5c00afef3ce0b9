// Stand-in for the framework SQLite open helper: the file lies in the no-backup directory when asked.
package m0;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public final class h_2 extends SQLiteOpenHelper implements l0.c_2 {
   public final F.d_2 callback;

   public h_2(Context context, String name, F.d_2 callback, boolean noBackup, boolean allowDataLoss) {
      super(context, noBackup ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name, null, 1);
      this.callback = callback;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      callback.a(db);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
