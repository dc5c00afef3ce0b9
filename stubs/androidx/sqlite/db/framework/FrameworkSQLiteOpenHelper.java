// Stand-in for AndroidX's framework SQLite open helper: the file lies in the no-backup directory when asked.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;

public final class FrameworkSQLiteOpenHelper extends SQLiteOpenHelper implements SupportSQLiteOpenHelper {
   public final SupportSQLiteOpenHelper.Callback callback;

   public FrameworkSQLiteOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
      // The version is fixed at 1 and allowDataLossOnRecovery is ignored, unlike AndroidX, which
      // takes the version from the callback.
      super(context, useNoBackupDirectory ? new File(context.getNoBackupFilesDir(), name).getAbsolutePath() : name, null, 1);
      this.callback = callback;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      callback.onCreate(db);
   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
   }
}
