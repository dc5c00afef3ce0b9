// Stand-in for AndroidX's NotificationCompat.Builder: builds the notification with Android's own builder.
package C;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public final class i_2 {
   public final Context context;
   public final String channelId;
   public final Notification v = new Notification();
   public final ArrayList<f_2> b = new ArrayList<>();
   public CharSequence e;
   public CharSequence f;
   public PendingIntent g;
   public g_2 style;

   public i_2(Context context, String channelId) {
      this.context = context;
      this.channelId = channelId;
   }

   public void c(int flag, boolean on) {
      v.flags = on ? v.flags | flag : v.flags & ~flag;
   }

   public void e(g_2 style) {
      this.style = style;
   }

   public static CharSequence b(CharSequence text) {
      return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
   }

   public Notification a() {
      Notification.Builder builder = new Notification.Builder(context, channelId)
         .setSmallIcon(v.icon).setContentTitle(e).setContentText(f).setContentIntent(g);
      if (style != null) {
         builder.setStyle(new Notification.BigTextStyle().bigText(style.e));
      }
      for (f_2 action : b) {
         builder.addAction(new Notification.Action.Builder(null, null, action.intent).build());
      }
      Notification notification = builder.build();
      notification.flags |= v.flags;
      return notification;
   }
}
