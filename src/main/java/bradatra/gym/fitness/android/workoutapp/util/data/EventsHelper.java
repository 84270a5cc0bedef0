package bradatra.gym.fitness.android.workoutapp.util.data;

import android.os.Bundle;

import app.workout.core.shared.module.common.AppGlobals;
import app.prefs.async.CallbackNotifyTask;

import b.t.Q;

import e.a.d.c_2;
import e.a.f_2;
import e.a.g.b_2;

public class EventsHelper {

    /**
     * Only category and the bundle are forwarded; umEventName is not used.
     */
    public void sendEventAndLog(String category, Bundle e, String umEventName) {
        sendEvent(category, e);
    }


    public void sendInvalidVedioEvent(String trySoundInsteadLog, Bundle bundle, String logText) {
        AppGlobals.get();
        throw null;
    }

    public static class EventsHelperHolder {
        public static final EventsHelper INSTANCE = new EventsHelper();
    }

    public static class Holder {
        public static final EventsHelper INSTANCE = EventsHelperHolder.INSTANCE, instance = INSTANCE;
    }

    public static EventsHelper getInstance() {
        return EventsHelperHolder.INSTANCE;
    }

    public EventsHelper() {

    }

    /**
     * The task receives only this helper and the worker; event and bundle are not passed on.
     */
    public void sendEvent(String event, Bundle e) {
        f_2 scheduler = b_2.b_4;
        // let an installed scheduler hook see the scheduler first
        c_2 handler = Q.x;
        if (handler != null) {
            Q.b(handler, scheduler);
        }
        f_2.b_2 worker = scheduler.a();
        worker.a(new CallbackNotifyTask(this, worker));
    }

    /**
     * Goes through the shared instance rather than this one.
     */
    public void sendEvent(String event) {
        Bundle bundle = new Bundle();
        String umEventName = new StringBuilder().append(event).toString();
        EventsHelperHolder.INSTANCE.sendEventAndLog(event, bundle, umEventName);
    }

}
