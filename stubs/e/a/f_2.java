// Stand-in for RxJava 2's Scheduler (obfuscated spelling e.a.f_2): hands on to an io.reactivex.Scheduler.
package e.a;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class f_2 {
    final Scheduler scheduler;

    public f_2(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    /** createWorker */
    public e.a.f.b a() {
        return new e.a.f.b(scheduler.createWorker());
    }

    /** Scheduler.Worker */
    public abstract static class b_2 {
        /** schedule: runs the task on the worker. */
        public abstract Disposable a(Runnable run);

        /** dispose */
        public abstract void a();
    }
}
