// Stand-in for WorkManager's WorkerWrapper: the spec to run, its store, its id and the log tag.
package androidx.work.impl;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

public final class WorkerWrapper {
   public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");
   public final WorkSpec workSpec;
   public final WorkSpecDao workSpecDao;
   public final String workSpecId;

   public WorkerWrapper(WorkSpec workSpec, WorkSpecDao workSpecDao) {
      this.workSpec = workSpec;
      this.workSpecDao = workSpecDao;
      this.workSpecId = workSpec.id;
   }
}
