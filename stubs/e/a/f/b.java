// Stand-in for RxJava 2's Scheduler.Worker (second obfuscated spelling e.a.f.b, a kind of e.a.f_2.b_2):
// hands on to an io.reactivex.Scheduler.Worker.
package e.a.f;

import e.a.f_2;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

public class b extends f_2.b_2 {
    private final Scheduler.Worker worker;

    public b(Scheduler.Worker worker) {
        this.worker = worker;
    }

    @Override
    public Disposable a(Runnable run) {
        return worker.schedule(run);
    }

    @Override
    public void a() {
        worker.dispose();
    }
}
