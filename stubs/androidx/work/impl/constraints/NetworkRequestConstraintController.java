// Stand-in for WorkManager's network constraint controller: its log tag.
package androidx.work.impl.constraints;

import androidx.work.Logger;

public final class NetworkRequestConstraintController {
   public static final String TAG = Logger.tagWithPrefix("NetworkRequestConstraintController");
}
