/*
 * Adapter around one untyped target whose meaning depends on the method called. It is an
 * AppCompatEditText when committing IME content, a Context when building SQLite open helpers, a
 * PlatformAdapter wrapping a key-event response handler for channel replies, and an O2.c_2
 * returned by b. Each method casts the target itself, so a target of the wrong type fails with
 * ClassCastException at that call.
 */
package workmanager.internal;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import io.flutter.embedding.engine.systemchannels.KeyEventChannel;
import io.flutter.plugin.common.BasicMessageChannel;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlatformAdapter implements SupportSQLiteOpenHelper.Factory, M2.b_2, BasicMessageChannel.Reply<Object> {
   public final Object target;

   public PlatformAdapter(Object target) {
      this.target = target;
   }

   public boolean commitContent(A.b_2 connection, int flags, Bundle opts) {
      int sdkInt = Build.VERSION.SDK_INT;
      // On API 25 and up, flag bit 1 asks for permission on the content. If that request throws,
      // the commit returns false before anything reaches the view.
      if (sdkInt >= 25 && (flags & 1) != 0) {
         try {
            InputContentInfoCompat permissionInfo = (InputContentInfoCompat)connection.e;
            permissionInfo.requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }

         InputContentInfoCompat grantedInfo = (InputContentInfoCompat)connection.e;
         Parcelable contentInfo = (Parcelable)grantedInfo.unwrap();
         // The extras are copied rather than changed in place, so the caller's Bundle never gains
         // the content info entry.
         if (opts == null) {
            opts = new Bundle();
         } else {
            opts = new Bundle(opts);
         }

         opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
      }

      InputContentInfoCompat content = (InputContentInfoCompat)connection.e;
      ClipData clip = new ClipData(content.getDescription(), new ClipData.Item(content.getContentUri()));
      ContentInfoCompat.BuilderCompat builder;
      // API 31 and up uses the A.b_2 builder, while older versions fill the compat builder
      // directly. Both get the same clip and source 2.
      if (sdkInt >= 31) {
         builder = new A.b_2(clip, 2);
      } else {
         ContentInfoCompat.BuilderCompatImpl compatBuilder = new ContentInfoCompat.BuilderCompatImpl();
         builder = compatBuilder;
         compatBuilder.mClip = clip;
         compatBuilder.mSource = 2;
      }

      builder.setLinkUri(content.getLinkUri());
      builder.setExtras(opts);
      ContentInfoCompat payload = builder.build();
      AppCompatEditText view = (AppCompatEditText)this.target;
      // Success means performReceiveContent returned null. Any non-null result reports false.
      return ViewCompat.performReceiveContent(view, payload) == null;
   }

   @Override
   public Object b(O2.b_2 request) {
      return (O2.c_2)this.target;
   }

   @Override
   public void reply(Object reply) {
      // A null reply, or JSON without a readable handled boolean, counts as not handled, so the
      // response handler is told false instead of being left waiting.
      boolean handled = false;
      if (reply != null) {
         try {
            handled = ((JSONObject)reply).getBoolean("handled");
         } catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
         }
      }

      ((KeyEventChannel.EventResponseHandler)((PlatformAdapter)this.target).target).onFrameworkResponse(handled);
   }

   @Override
   public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
      Context context = (Context)this.target;
      SupportSQLiteOpenHelper.Callback callback = configuration.callback;
      Intrinsics.checkNotNullParameter(callback, "callback");
      String name = configuration.name;
      // A null or empty name throws before any helper is made. A named configuration gets a
      // FrameworkSQLiteOpenHelper over the target context.
      if (name == null || name.length() == 0) {
         throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
      } else {
         return new FrameworkSQLiteOpenHelper(context, name, callback, true, true);
      }
   }
}
