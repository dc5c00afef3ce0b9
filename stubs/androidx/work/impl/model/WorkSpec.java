// Stand-in for WorkManager's WorkSpec: state 1 is enqueued, 2 running.
package androidx.work.impl.model;

public final class WorkSpec {
   public final String id;
   public final int state;
   public final String workerClassName;
   public final int runAttemptCount;
   public final long intervalDuration;
   public final long lastEnqueueTime;

   public WorkSpec(String id, int state, String workerClassName, int runAttemptCount, long intervalDuration, long lastEnqueueTime) {
      this.id = id;
      this.state = state;
      this.workerClassName = workerClassName;
      this.runAttemptCount = runAttemptCount;
      this.intervalDuration = intervalDuration;
      this.lastEnqueueTime = lastEnqueueTime;
   }

   public boolean isPeriodic() {
      return intervalDuration != 0L;
   }

   public long calculateNextRunTime() {
      // Uses a linear 30-second backoff, unlike WorkManager, whose default backoff is exponential.
      return isPeriodic() ? lastEnqueueTime + intervalDuration : lastEnqueueTime + 30000L * runAttemptCount;
   }
}
