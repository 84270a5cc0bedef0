package app.prefs.async;

import e.a.f_2;

import bradatra.gym.fitness.android.workoutapp.util.data.DataRepository;

public class RepositoryClearTask implements Runnable {
    public final DataRepository repository;
    public final f_2.b_2 worker;

    public RepositoryClearTask(DataRepository repository, f_2.b_2 worker) {
        this.repository = repository;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Nothing is caught here, so a failure in getCacheFile reaches whatever thread runs this
        // task. Otherwise the worker running this task is disposed.
        repository.getCacheFile();
        worker.a();
    }
}
