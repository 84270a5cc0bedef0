package app.prefs.async;

import io.reactivex.Scheduler;

import bradatra.gym.fitness.android.workoutapp.util.data.DataRepository;

public class DataResetTask implements Runnable {
    public final DataRepository repository;
    public final String name;
    public final Scheduler.Worker worker;

    public DataResetTask(DataRepository repository, String name, Scheduler.Worker worker) {
        this.repository = repository;
        this.name = name;
        this.worker = worker;
    }

    @Override
    public void run() {
        // Exceptions from getCacheFile are printed and end the run. Any other Throwable is dropped
        // without a trace. Otherwise the worker running this task is disposed.
        try {
            repository.getCacheFile();
        } catch (Exception error) {
            error.printStackTrace();
            return;
        } catch (Throwable error) {
            return;
        }
        worker.dispose();
    }
}
