package app.prefs.async;

import android.content.SharedPreferences;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.workout.PreferenceKeys;

import bradatra.gym.fitness.android.workoutapp.util.data.DataRepository;

/**
 * Emits one boolean read from the preferences file named prefsName, looked up anew on each call.
 */
public class PrefBooleanSingle implements ObservableOnSubscribe<Boolean> {
    public final String prefsName;
    public final String key;
    public final boolean defaultValue;
    public final DataRepository repository;

    public PrefBooleanSingle(DataRepository repository, String prefsName, String key, boolean defaultValue) {
        this.repository = repository;
        this.prefsName = prefsName;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // Emits the stored flag once, clearing the first-run flag on the way
    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
        // When the emitter is disposed, nothing is read, written or emitted.
        if (!emitter.isDisposed()) {
            SharedPreferences preferences = repository.getSharedPreferences(prefsName);
            boolean value = preferences.getBoolean(key, defaultValue);
            SharedPreferences.Editor editor = preferences.edit();
            // isFirst is cleared in the same prefsName file, whatever key is read. apply() writes
            // in the background and does not wait.
            editor.putBoolean(PreferenceKeys.isFirst, false);
            editor.apply();

            // The value is emitted before onComplete(). Swapping the two would drop the value.
            emitter.onNext(value);
            emitter.onComplete();
        }
    }
}
