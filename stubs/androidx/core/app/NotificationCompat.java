// Stand-in for AndroidX's NotificationCompat: its builder builds the notification with Android's own builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public final class NotificationCompat {
   public static final class Builder {
      public final Context mContext;
      public final String mChannelId;
      public final Notification mNotification = new Notification();
      public final ArrayList<Action> mActions = new ArrayList<>();
      public CharSequence mContentTitle;
      public CharSequence mContentText;
      public PendingIntent mContentIntent;
      public BigTextStyle mStyle;

      public Builder(Context context, String channelId) {
         this.mContext = context;
         this.mChannelId = channelId;
      }

      public void setFlag(int mask, boolean value) {
         mNotification.flags = value ? mNotification.flags | mask : mNotification.flags & ~mask;
      }

      public void setStyle(BigTextStyle style) {
         this.mStyle = style;
      }

      public static CharSequence limitCharSequenceLength(CharSequence text) {
         return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
      }

      public Notification build() {
         Notification.Builder builder = new Notification.Builder(mContext, mChannelId)
            .setSmallIcon(mNotification.icon).setContentTitle(mContentTitle).setContentText(mContentText).setContentIntent(mContentIntent);
         if (mStyle != null) {
            builder.setStyle(new Notification.BigTextStyle().bigText(mStyle.mBigText));
         }
         for (Action action : mActions) {
            // Each action here gets a null icon and title, unlike AndroidX, where every action
            // keeps its own.
            builder.addAction(new Notification.Action.Builder(null, null, action.actionIntent).build());
         }
         Notification notification = builder.build();
         notification.flags |= mNotification.flags;
         return notification;
      }
   }

   // Holds the big text.
   public static final class BigTextStyle {
      public CharSequence mBigText;
   }

   // An action that sends its intent.
   public static final class Action {
      public final PendingIntent actionIntent;

      public Action(PendingIntent actionIntent) {
         this.actionIntent = actionIntent;
      }
   }
}
