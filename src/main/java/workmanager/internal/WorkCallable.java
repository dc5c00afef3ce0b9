package workmanager.internal;

import androidx.work.impl.WorkDatabase;

import java.util.concurrent.Callable;

public final class WorkCallable implements Callable {
   public final int kind;
   public final E0.H_2 work;

   public WorkCallable(E0.H_2 work, int kind) {
      this.kind = kind;
      this.work = work;
   }

   @Override
   public final Object call() {
      // Kind 0 returns true when the work must not run yet. Any other kind resets the stored state
      // and reports whether it did.
      switch (this.kind) {
         case 0: {
            M0.o_2 spec = this.work.a_3;
            int state = spec.b;
            String workerName = spec.c;
            // Only state 1 can proceed. Every other state ends with true.
            if (state != 1) {
               D0.z_2.e().a(E0.I_2.a, workerName + " is not in ENQUEUED state. Nothing more to do");
               return true;
            } else {
               // The start time is checked only when d() holds or k is above zero. A check before
               // a() delays the run.
               if (spec.d() || spec.b == 1 && spec.k > 0) {
                  if (System.currentTimeMillis() < spec.a()) {
                     D0.z_2.e().a(E0.I_2.a, "Delaying execution for " + workerName + " because it is being executed before schedule.");
                     return true;
                  }
               }

               return false;
            }
         }
         default: {
            M0.q_2 dao = this.work.i;
            String id = this.work.c;
            boolean reset = true;
            int state = dao.f(id);
            // Only state 1 is moved to 2 and reset. In any other state, no write happens and the
            // result is false.
            if (state == 1) {
               dao.l(id, 2);
               WorkDatabase database = dao.a;
               database.b();
               h0.v_2 statementHolder = dao.i;
               m0.j_2 statement = statementHolder.a();
               statement.h(id, 1);

               // The transaction ends before the statement is released, so release still runs if
               // the transaction fails.
               try {
                  database.c();

                  try {
                     statement.a();
                     database.o();
                  } finally {
                     database.k();
                  }
               } finally {
                  statementHolder.d(statement);
               }

               dao.m(id, -256);
            } else {
               reset = false;
            }

            return reset;
         }
      }
   }
}
