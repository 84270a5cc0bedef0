package app.prefs.async;

import io.reactivex.Scheduler;

import bradatra.gym.fitness.android.workoutapp.util.data.DataRepository;

public class RepositoryClearTask implements Runnable {
    public final DataRepository repository;
    public final Scheduler.Worker worker;

    public RepositoryClearTask(DataRepository repository, Scheduler.Worker worker) {
        this.repository = repository;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Nothing is caught here, so a failure in getCacheFile reaches whatever thread runs this
        // task. Otherwise the worker running this task is disposed.
        repository.getCacheFile();
        worker.dispose();
    }
}
