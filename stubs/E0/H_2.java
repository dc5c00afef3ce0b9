// Stand-in for WorkManager's WorkerWrapper: the spec to run, its store, and its id.
package E0;

public final class H_2 {
   public final M0.o_2 a_3;
   public final M0.q_2 i;
   public final String c;

   public H_2(M0.o_2 spec, M0.q_2 dao) {
      this.a_3 = spec;
      this.i = dao;
      this.c = spec.id;
   }
}
