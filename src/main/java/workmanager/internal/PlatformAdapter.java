package workmanager.internal;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One adapter serves three interfaces. The type of target depends on which method is called, and
 * each method casts it to the type it expects.
 */
public final class PlatformAdapter implements SupportSQLiteOpenHelper.Factory, M2.b_2, X1.c_2 {
   public final Object target;

   public PlatformAdapter(Object target) {
      this.target = target;
   }

   public boolean commitContent(A.b_2 connection, int flags, Bundle opts) {
      int sdkInt = Build.VERSION.SDK_INT;
      // Flag bit 1 on API 25 and up asks for permission before committing. If that request throws,
      // nothing is inserted and the method returns false.
      if (sdkInt >= 25 && (flags & 1) != 0) {
         try {
            Q.h_2 permissionInfo = (Q.h_2)connection.e;
            permissionInfo.a();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }

         Q.h_2 grantedInfo = (Q.h_2)connection.e;
         Parcelable contentInfo = (Parcelable)grantedInfo.d();
         if (opts == null) {
            opts = new Bundle();
         } else {
            // The caller's bundle is copied so that adding the extra never changes it.
            opts = new Bundle(opts);
         }

         opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
      }

      Q.h_2 content = (Q.h_2)connection.e;
      ClipData clip = new ClipData(content.c(), new ClipData.Item(content.e()));
      O.c_2 builder;
      // Both builders get the same clip and the same source value 2. Only the construction differs
      // by API level.
      if (sdkInt >= 31) {
         builder = new A.b_2(clip, 2);
      } else {
         O.d_2 compatBuilder = new O.d_2();
         builder = compatBuilder;
         compatBuilder.e = clip;
         compatBuilder.f = 2;
      }

      builder.n(content.b());
      builder.m(opts);
      O.f_2 payload = builder.build();
      n.v_2 view = (n.v_2)this.target;
      // Success means g returned null. Any non-null result reports false.
      return O.H_2.g(view, payload) == null;
   }

   @Override
   public Object b(O2.b_2 request) {
      return (O2.c_2)this.target;
   }

   @Override
   public void c(Object reply) {
      // A null reply or a reply with malformed JSON counts as unhandled.
      boolean handled = false;
      if (reply != null) {
         try {
            handled = ((JSONObject)reply).getBoolean("handled");
         } catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
         }
      }

      ((K.b_2)((PlatformAdapter)this.target).target).d(handled);
   }

   @Override
   public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
      Context context = (Context)this.target;
      SupportSQLiteOpenHelper.Callback callback = configuration.callback;
      Intrinsics.checkNotNullParameter(callback, "callback");
      String name = configuration.name;
      // Both null and empty names are rejected before any helper is built.
      if (name == null || name.length() == 0) {
         throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
      } else {
         return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
      }
   }
}
