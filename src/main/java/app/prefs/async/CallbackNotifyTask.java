package app.prefs.async;

import e.a.f_2;

import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;

public class CallbackNotifyTask implements Runnable {
    public final f_2.b_2 worker;

    public CallbackNotifyTask(EventsHelper eventsHelper, f_2.b_2 worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // Disposes the worker on whatever thread runs this task, so worker must be non-null.
        worker.a();
    }
}
