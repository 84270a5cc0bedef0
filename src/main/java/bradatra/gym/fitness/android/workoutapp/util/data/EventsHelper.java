/*
 * Sends named events off the calling thread: each request ends in a CallbackNotifyTask scheduled
 * on a worker from RxJava's io scheduler, so callers return at once. One shared instance is
 * reached through getInstance or either holder class, and the one-argument sendEvent routes
 * through that instance.
 */
package bradatra.gym.fitness.android.workoutapp.util.data;

import android.os.Bundle;

import app.workout.core.shared.module.common.AppGlobals;
import app.prefs.async.CallbackNotifyTask;

import b.t.Q;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class EventsHelper {

    public void sendEventAndLog(String category, Bundle bundle, String umEventName) {
        sendEvent(category, bundle);
    }


    public void sendInvalidVideoEvent(String trySoundInsteadLog, Bundle bundle, String logText) {
        AppGlobals.get();
        throw null;
    }

    public static class EventsHelperHolder {
        public static final EventsHelper INSTANCE = new EventsHelper();
    }

    public static class Holder {
        /**
         * Both fields refer to the same object as EventsHelperHolder.INSTANCE, so every access
         * path yields one shared helper.
         */
        public static final EventsHelper INSTANCE = EventsHelperHolder.INSTANCE, instance = INSTANCE;
    }

    public static EventsHelper getInstance() {
        return EventsHelperHolder.INSTANCE;
    }

    public EventsHelper() {

    }

    public void sendEvent(String event, Bundle bundle) {
        Scheduler scheduler = Schedulers.io();
        // let an installed scheduler hook see the scheduler first
        Function handler = Q.ioSchedulerHook;
        if (handler != null) {
            Q.applyHook(handler, scheduler);
        }
        Scheduler.Worker worker = scheduler.createWorker();
        // CallbackNotifyTask is given this helper and the worker, and runs after sendEvent has
        // returned.
        worker.schedule(new CallbackNotifyTask(this, worker));
    }

    /**
     * Wraps the name with an empty Bundle and dispatches from the shared instance rather than from
     * this one; umEventName equals event.
     */
    public void sendEvent(String event) {
        Bundle bundle = new Bundle();
        String umEventName = new StringBuilder().append(event).toString();
        EventsHelperHolder.INSTANCE.sendEventAndLog(event, bundle, umEventName);
    }

}
