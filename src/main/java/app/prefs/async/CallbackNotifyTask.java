package app.prefs.async;

import io.reactivex.Scheduler;

import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;

public class CallbackNotifyTask implements Runnable {
    public final Scheduler.Worker worker;

    public CallbackNotifyTask(EventsHelper eventsHelper, Scheduler.Worker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        // Disposes the worker on whatever thread runs this task, so worker must be non-null.
        worker.dispose();
    }
}
