// Stand-in for AndroidX's NotificationCompat.Action: an action that sends its intent.
package C;

import android.app.PendingIntent;

public final class f_2 {
   public final PendingIntent intent;

   public f_2(PendingIntent intent) {
      this.intent = intent;
   }
}
