// Stand-in for WorkManager's WorkSpec: state 1 is enqueued, 2 running; a() is the next run time.
package M0;

public final class o_2 {
   public final String id;
   public final int b;
   public final String c;
   public final int k;
   public final long interval;
   public final long lastEnqueueTime;

   public o_2(String id, int state, String workerClass, int runAttempts, long interval, long lastEnqueueTime) {
      this.id = id;
      this.b = state;
      this.c = workerClass;
      this.k = runAttempts;
      this.interval = interval;
      this.lastEnqueueTime = lastEnqueueTime;
   }

   public boolean d() {
      return interval != 0L;
   }

   public long a() {
      return d() ? lastEnqueueTime + interval : lastEnqueueTime + 30000L * k;
   }
}
