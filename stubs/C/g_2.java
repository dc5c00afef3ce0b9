// Stand-in for AndroidX's NotificationCompat.BigTextStyle: holds the big text.
package C;

public final class g_2 {
   public CharSequence e;

   public g_2(int unused) {
   }
}
