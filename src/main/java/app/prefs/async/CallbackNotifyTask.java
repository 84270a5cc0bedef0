package app.prefs.async;

import e.a.f_2;

import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;

public class CallbackNotifyTask implements Runnable {
    public final f_2.b_2 callback;

    public CallbackNotifyTask(EventsHelper eventsHelper, f_2.b_2 onDoneCallback) {
        this.callback = onDoneCallback;
    }

    @Override
    public void run() {
        // Calls the callback on whatever thread runs this task, so callback must be non-null.
        callback.a();
    }
}
