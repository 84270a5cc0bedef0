/*
 * Runs one timed workout on screen, from a short get-ready countdown through every exercise to a
 * saved record and a finish screen. onCreate turns the passed workout into flat lists: the
 * exercises are repeated once per circuit, with a REST entry between circuits, and calorie and
 * minute totals are computed at the same time. Settings are read on an io thread, and the result
 * starts a three-step countdown that calls startPlayback. A 20 ms timer then adds up ticks into
 * whole seconds and posts each one to a handler, which calls onTick on the main thread. onTick
 * updates the progress bar, the texts and the audio cues for the current exercise's ready and
 * active phases, and it moves exerciseIndex on. The visibility of the play button decides whether
 * the timer advances, and static accessors expose the activity's fields to listener classes.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.play;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.AdHelper;
import app.CrashHandler;
import app.workout.PlayingAdFailListener;
import app.workout.PlayingAdListener;
import app.workout.PlayingExitClickListener;
import app.workout.PlayingNativeAdListener;
import app.workout.PlayingVideoCallback;
import app.workout.PreferenceKeys;
import app.workout.ProgressUpdateListener;
import app.workout.WorkoutQuitListener;

import b.t.Q;

import com.google.gson.Gson;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzadb;
import com.google.android.gms.internal.ads.zzaje;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zzuo;
import com.google.android.gms.internal.ads.zzux;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.InstructionActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;
import bradatra.gym.fitness.android.workoutapp.util.data.DBManager;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.LogUtil;
import bradatra.gym.fitness.android.workoutapp.util.data.Record;
import bradatra.gym.fitness.android.workoutapp.util.data.SoundManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemExerciseData;

/**
 * Activity behind the playing screen, and the click listener for all of its controls; initViews
 * sets the content view.
 */
public class PlayingActivity extends b.a.a.m implements View.OnClickListener{


  public ImageView detailsButton;

  /**
   * Shown in place of playButton while the timer is halted.
   */
  public ImageView pauseButton;

  /**
   * While this is VISIBLE and exerciseIndex is in range, PlayProgressTask advances time; hiding it
   * halts the workout.
   */
  public ImageView playButton;

  public TextView currentActionText;

  public TextView stateText;

  public TextView timeText;

  public TextView progressTimeText;

  public ProgressBar progressBar;

  /**
   * Overlay for the sound settings, shown and hidden by setControlsVisible.
   */
  public SettingSoundView settingSoundView;

  /**
   * Workout from the "workoutItemData" intent extra; when that extra is missing, onCreate finishes
   * the activity.
   */
  public WorkoutItemData workoutItem;

  /**
   * Flat run of exercises across all circuits, with a REST entry between circuits, indexed by
   * exerciseIndex.
   */
  public ArrayList<ExerciseItemData> exercises = new ArrayList<>();
  /**
   * Per-entry timings, in the same order as exercises. An id that DataManager cannot resolve adds
   * an entry here but not to exercises.
   */
  public ArrayList<WorkoutItemExerciseData> workoutExercises = new ArrayList<>();

  /**
   * Set false by the play and details buttons and true by the pause button; setControlsVisible
   * reads it when the settings overlay closes. Starts as true.
   */
  public boolean paused = true;

  /**
   * Active seconds of the current entry. It is 0 for REST entries, which then consist only of a
   * ready phase.
   */
  public int timeSpan;
  /**
   * Ready seconds of the current entry, replaced by the workout rest time for Custom workouts that
   * have one.
   */
  public int readyTime;
  public int exerciseIndex;

  //判断总共有几组 组与组之间有休息动作相隔
  public int circuitCount;

  public Timer playTimer;
  /**
   * Milliseconds gathered since the last whole second; showCurrentExercise resets it to 0.
   */
  public int tickMillis;
  //秒单位
  public int elapsedSeconds;
  /**
   * Last progress animation started by onTick, kept so it can be paused before the bar is set
   * directly.
   */
  public ValueAnimator progressAnimator;

  /**
   * Handler made with the no-argument constructor in onCreate, so it uses the main thread's Looper
   * and runs onTick there for messages sent from the timer thread. It holds the activity weakly.
   */
  private static class PlayHandler extends Handler {
    public final WeakReference<PlayingActivity> activityRef;

    public PlayHandler(PlayingActivity activity) {
      super();
      activityRef = new WeakReference<>(activity);
    }

    @Override
    //update sports motion and timer
    public void handleMessage(Message msg) {
      PlayingActivity activity = activityRef.get();
      super.handleMessage(msg);
      // Drops the message once the activity has been collected, and also drops negative second
      // values.
      if (activity == null || msg.what < 0) {
        return;
      }
      //切换动作
      activity.onTick(msg.what);
    }
  }

  public GifView gifView;
  public FrameLayout gameLayout;
  public RelativeLayout blurLayout;
  public RelativeLayout blurBackground;
  public ImageView blurImage;
  public PlayHandler handler;
  //判断是否在静止状态下点击下一个 或者 上一个  音效是否还继续播放 true 点击  false 没点击
  public boolean navigated = false;

  /**
   * Confirmation popup, built on the first call to showReadyPopup and reused after that.
   */
  public PopupWindow readyPopup;

  public TextView readyTimeText;
  public Vibrator vibrator;
  /**
   * Counting state of ReadyCountdownTask: -1 before it starts, 0 to 2 while it shows 3 to 1, and 3
   * when playback starts.
   */
  public int countdownValue = -1;


  /**
   * Totals worked out in onCreate; they are the values saved in the Record and passed to
   * FinishActivity.
   */
  public int totalMinutes = 0;
  public int calories = 0;
  /**
   * Counts the resolved exercises over all circuits, repeats included and REST entries excluded.
   */
  public int exerciseCount = 0;
  //每秒钟触发onTick一次,锻炼的时间增加
  public int elapsedCounter = 0;

  /**
   * Loaded from preferences and emitted by PrefsSubscriber; the consumer starts the countdown
   * whatever this value is.
   */
  public boolean readyShown;
  public Timer readyTimer;
  //声音相关的一系列变量和方法
  public SoundPool soundPool;
  public float volume;
  /**
   * When true, the ding plays at the start of each active phase even with voice off, and the
   * per-second countdown sound plays too.
   */
  public boolean dingEnabled;
  public boolean soundEnabled;
  public boolean halfwayEnabled;
  /**
   * Maps each position in exercises to a sample id in soundPool; REST positions map to 0.
   */
  public SparseIntArray soundIds;
  /**
   * Stream id of the last exercise-name clip from soundPool; 0 means none has played yet.
   * pauseSounds and the resume paths use it.
   */
  public int currentSoundId = 0;
  /**
   * Stream id of the last cue played through SoundManager.soundPool; 0 means none has played yet.
   */
  public int activeSoundId = 0;


  public FrameLayout adLayout;
  //记录sound文件的秒数
  public List<Integer> soundDurations = new ArrayList<>();
  /**
   * File names of the first circuit's sounds, in order.
   */
  public List<String> soundFiles;


  /**
   * The "calender" preferences file; the JSON of the calendar records is written to it when the
   * workout completes.
   */
  public SharedPreferences calendarPrefs;
  public android.content.SharedPreferences.Editor prefsEditor;


  /**
   * Static analytics helper. It sends nothing when no workout is set, and otherwise logs the same
   * fields as a pipe-separated line of key=value pairs.
   */
  public static void sendWorkoutEvent(final PlayingActivity activity, String eventName, String workoutType,
                               String exerciseName) {
    if (activity.workoutItem != null) {
      final Bundle bundle = new Bundle();
      bundle.putString("workout_type", workoutType);
      bundle.putString("workout_name", activity.workoutItem.getName());
      bundle.putString("exercise_name", exerciseName);

      final String eventMessage =
              eventName
                      + " | "
                      + "workout_type="
                      + workoutType
                      + " | "
                      + "workout_name="
                      + activity.workoutItem.getName()
                      + " | "
                      + "exercise_name="
                      + exerciseName;
      EventsHelper.Holder.INSTANCE.sendEventAndLog(eventName, bundle, eventMessage);
    }
  }

  //屏幕变亮
  public static void restoreBrightness(PlayingActivity activity) {
    WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
    layoutParams.alpha = 1.0f;
    activity.getWindow().setAttributes(layoutParams);
  }

  //震动
  public static void vibrate(PlayingActivity activity) {
    // Vibrates for 500 ms; vibrator is only set in onCreate when a workout was passed in.
    activity.vibrator.vibrate(500);
  }

  /**
   * This method and the static ones that follow give other classes access to the activity's fields
   * and methods; each setter stores its value and returns it.
   */
  public static int setCountdownValue(PlayingActivity activity, int value) {
    activity.countdownValue = value;
    return value;
  }

  public static PopupWindow getReadyPopup(PlayingActivity activity) {
    return activity.readyPopup;
  }

  public static Timer setReadyTimer(PlayingActivity activity, Timer timer) {
    activity.readyTimer = timer;
    return timer;
  }

  public static void bindNativeAd(PlayingActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
    activity.populateNativeAd(nativeAd, nativeAdView);
  }

  public static boolean setReadyShown(PlayingActivity activity, boolean shown) {
    activity.readyShown = shown;
    return shown;
  }

  public static void callStartReadyTimer(PlayingActivity activity) {
    activity.startReadyTimer();
  }

  public static boolean isReadyShown(PlayingActivity activity) {
    return activity.readyShown;
  }

  public static WorkoutItemData getWorkoutItem(PlayingActivity activity) {
    return activity.workoutItem;
  }

  public static void callOnPlayReady(PlayingActivity activity) {
    activity.onPlayReady();
  }

  public static int getCalories(PlayingActivity activity) {
    return activity.calories;
  }

  public static int getTotalMinutes(PlayingActivity activity) {
    return activity.totalMinutes;
  }

  public static int getExerciseCount(PlayingActivity activity) {
    return activity.exerciseCount;
  }

  public static FrameLayout getAdLayout(PlayingActivity activity) {
    return activity.adLayout;
  }

  public static void callLoadBlurBackground(PlayingActivity activity) {
    activity.loadBlurBackground();
  }

  public static ImageView getPlayButton(PlayingActivity activity) {
    return activity.playButton;
  }

  public static int getExerciseIndex(PlayingActivity activity) {
    return activity.exerciseIndex;
  }

  public static ArrayList getExercises(PlayingActivity activity) {
    return activity.exercises;
  }

  public static int getCountdownValue(PlayingActivity activity) {
    return activity.countdownValue;
  }

  public static TextView getReadyTimeText(PlayingActivity activity) {
    return activity.readyTimeText;
  }

  public static Timer getReadyTimer(PlayingActivity activity) {
    return activity.readyTimer;
  }


  /**
   * Builds the exercise lists and totals first, because loadSounds, initViews and the playback
   * code all read them.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Setup stops here whenever Q.restartIfProcessLost returns false.
    if (!Q.restartIfProcessLost(savedInstanceState, this)) {
      return;
    }

    exercises.clear();
    // Mode 0 is MODE_PRIVATE. The circuit count defaults to 1 when nothing is stored.
    SharedPreferences circuitPreferences = getSharedPreferences(PreferenceKeys.circuit, 0);
    circuitCount = circuitPreferences.getInt(PreferenceKeys.circuitData, 1);
    // Only negative values are replaced; a stored 0 is kept, and the circuit loop below then adds
    // nothing.
    if (circuitCount < 0) {
      circuitCount = 1;
    }

    //workoutItem
    WorkoutItemData passedWorkout = (WorkoutItemData) getIntent().getSerializableExtra("workoutItemData");

    final boolean hasWorkout;
    if (passedWorkout == null) {
      hasWorkout = false;
    } else {
      hasWorkout = true;
      workoutItem = passedWorkout;

      // Custom workouts use their own circuit count when they have one, overriding the stored
      // preference.
      if (workoutItem.getType().equals("Custom")) {
        if (workoutItem.getCircuit() != null) {
          circuitCount = workoutItem.getCircuit();
        }
      }

      float allCalories = 0;
      int allSeconds = 0;

      // For 4 exercises and 3 circuits, exercises becomes e1 to e4, REST, e1 to e4, REST, e1 to
      // e4, which is 14 entries, and exerciseCount becomes 12. Calories and seconds are summed
      // only for the first circuit and multiplied by circuitCount afterwards.
      for (int circuitIndex = 0; circuitIndex < circuitCount; circuitIndex++) {
        for (int workoutIndex = 0; workoutIndex < passedWorkout.getExercises().size(); workoutIndex++) {
          WorkoutItemExerciseData item = passedWorkout.getExercises().get(workoutIndex);
          workoutExercises.add(item);
          ExerciseItemData exerciseItem = DataManager.getExerciseItemData(item.getId().intValue());
          if (exerciseItem != null) {
            exercises.add(exerciseItem);
            exerciseCount++;

            if (circuitIndex == 0) {
              // The calorie value is scaled per 30 seconds: a calorie value of 8 with a time_span
              // of 45 adds 12.
              allCalories += (exerciseItem.getCalorie() * item.getTime_span() * 1.0f / 30);
              allSeconds += item.getTime_span();
            }
          }
        }

        // REST is added after every circuit except the last. It has 30 ready seconds and 0 active
        // seconds, so it plays as a ready phase only.
        if (circuitIndex + 1 < circuitCount) {
          //添加休息动作
          ExerciseItemData exerciseItem = DataManager.getExerciseItemData("REST");
          WorkoutItemExerciseData restItem = new WorkoutItemExerciseData();
          restItem.setGet_ready(30);
          restItem.setId(exerciseItem.getId());
          restItem.setSwitch_side(false);
          restItem.setTime_span(0);
          workoutExercises.add(restItem);
          exercises.add(exerciseItem);
        }
      }

      // Math.round rounds half up, so 150 seconds gives 2.5 and then 3 minutes.
      calories = Math.round(allCalories);
      totalMinutes = Math.round(allSeconds * 1.0f / 60);

      if (workoutItem.getType().equals("Custom")) {
        // Rest seconds times the number of exercises, divided by 60 and truncated. A rest of 20 s
        // with 6 exercises adds 2 to totalMinutes; no rest time adds nothing.
        int restMinutes = workoutItem.getWorkoutRestTime() == null ? 0 : (int) (workoutItem.getWorkoutRestTime().intValue()
                * workoutItem.getExercises().size() * 1.0f / 60);
        totalMinutes = totalMinutes + restMinutes;
      } else {
        // Non-custom workouts replace the computed sums with the calorie and time stored on the
        // workout.
        calories = workoutItem.getCalorie();
        totalMinutes = workoutItem.getTime();
      }

      // Applies to both workout types: a 7-minute workout over 3 circuits records 21 minutes.
      totalMinutes = totalMinutes * circuitCount;
      calories = calories * circuitCount;
    }

    if (hasWorkout) {
      //處理例外
      try {
        // Replaces the default uncaught-exception handler for the whole process; any failure to do
        // so is ignored.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
      } catch (Exception ex) {

      }

      // loadSounds reads exercises and workoutItem on an io thread, so both must be filled in
      // before this point. initViews must come before anything touches the views.
      vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
      loadSounds();
      initViews();
      handler = new PlayHandler(this);

      // With no resolved exercises, the settings are never read and the countdown never starts.
      if (exercises.size() > 0) {
        loadGif(exercises.get(0).getGif_phone());
        progressBar.setProgress(0);
        // Reads the settings off the main thread and receives the result on it;
        // PrefsResultConsumer then starts the countdown, and PrefsErrorConsumer drops any error.
        Observable.create(new PrefsSubscriber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrefsResultConsumer(), new PrefsErrorConsumer());
      }
    } else {
      finish();
    }
  }

  /**
   * Copies the five settings into fields on the io thread before emitting. onTick reads them
   * later, once playback is running.
   */
  class PrefsSubscriber implements ObservableOnSubscribe<Boolean> {

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
      if (!emitter.isDisposed()) {
        // Default values: readyShown true, dingEnabled false, soundEnabled true, halfwayEnabled
        // true and volume 1.0.
        readyShown =
                getSharedPreferences(PreferenceKeys.isReset, MODE_PRIVATE).getBoolean(PreferenceKeys.isResetData, true);

        dingEnabled = getSharedPreferences(PreferenceKeys.countSecondsTurn, MODE_PRIVATE).getBoolean(PreferenceKeys.countSecondsData, false);

        //soundEnabled = 声音开关
        SharedPreferences settingPrefs = getApplicationContext().
                getSharedPreferences(PreferenceKeys.setting, MODE_PRIVATE);
        soundEnabled = settingPrefs.getBoolean(PreferenceKeys.voiceGuideData, true);

        halfwayEnabled = settingPrefs.getBoolean(PreferenceKeys.halfWayData, true);

        volume = settingPrefs.getFloat(PreferenceKeys.volumeData, 1.0f);

        emitter.onNext(readyShown);
        emitter.onComplete();
      }
    }
  }


  /**
   * Runs on the main thread once the settings are loaded, and starts the ready countdown.
   */
  class PrefsResultConsumer implements Consumer<Boolean> {
    @Override
    public void accept(Boolean aBoolean) {
      startReadyTimer();
    }
  }

  class PrefsErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {

    }
  }


  public void loadSounds() {
    // Up to 3 streams at once, with quality 0.
    soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
    // Loads the samples off the main thread. If loadSoundIds throws, SoundLoadSubscriber catches
    // it and emits nothing, and both consumers are empty.
    Observable.create(new SoundLoadSubscriber())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SoundLoadResultConsumer(), new SoundLoadErrorConsumer());
  }


  class SoundLoadSubscriber implements ObservableOnSubscribe<Boolean> {

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) {
      if (!emitter.isDisposed()) {
        try {
          loadSoundIds();
          emitter.onNext(true);
          emitter.onComplete();
        } catch (Exception ex) {

        }
      }
    }
  }

  class SoundLoadResultConsumer implements Consumer<Boolean> {
    @Override
    public void accept(Boolean loaded) {

    }
  }

  class SoundLoadErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {

    }
  }

  /**
   * Loads one clip per exercise of the first circuit, records each clip's length, and then copies
   * both for the remaining circuits.
   */
  public void loadSoundIds() {

    // Clip ids are keyed by position in the workout's own exercise list; the later circuits
    // are appended after the first is loaded.
    soundIds = new SparseIntArray(workoutItem.getExercises().size());

    //记录mp3文件的秒数
    soundDurations = new ArrayList<>();
    soundFiles = new ArrayList<>();

    // The first circuit occupies positions 0 to n-1 of exercises, where n is the size of the
    // workout's exercise list.
    for (int i = 0; i < workoutItem.getExercises().size(); i++) {
      soundFiles.add(exercises.get(i).getSound());
    }

    for (int i = 0; i < workoutItem.getExercises().size(); i++) {
      WorkoutItemExerciseData workoutItemExerciseData = workoutItem.getExercises().get(i);
      ExerciseItemData item = DataManager.getExerciseItemData(workoutItemExerciseData.getId().intValue());

      if (item != null) {
        //取得mp3文件的名字
        String audioFile = exercises.get(i).getSound();
        // Drops the extension, so "name.mp3" becomes "name", which is then looked up as a raw
        // resource.
        audioFile = audioFile.substring(0, (audioFile.indexOf(".")));
        int soundFileId = getResources().getIdentifier(getPackageName() + ":raw/" +
                audioFile, null, null);
        // getIdentifier returns 0 when no raw resource has that name; such an exercise gets no
        // sample id and no duration.
        if (soundFileId != 0) {
          try {
            // SoundPool.load returns a sample id, not a stream id; 5 is the priority argument.
            soundIds.put(i, soundPool.load(this, soundFileId, 5));
            int duration = SoundManager.getSoundDuration(this, soundFileId, audioFile);
            soundDurations.add(duration);
          } catch (Exception someException) {

          }
        }
      }
    }

    // With 4 first-circuit durations d0 to d3 and 3 circuits, soundDurations becomes d0 to d3, 1,
    // d0 to d3, 1, d0 to d3. soundIds gets keys 0 to 13, with keys 4 and 9 mapped to 0 for the
    // REST slots.
    try {
      // Each further circuit appends the REST slot and then the first circuit's entries.
      int firstCircuitSize = soundDurations.size();
      for (int c = 1; c < circuitCount; c++) {
        soundDurations.add(1);
        // soundIds.size() is the next free key, because the keys are filled contiguously from 0.
        soundIds.put(soundIds.size(), 0);
        for (int i = 0; i < firstCircuitSize; i++) {
          try {
            soundDurations.add(soundDurations.get(i));
            soundIds.put(soundIds.size(), soundIds.get(i));
          } catch (Exception someException) {

          }
        }

        System.gc();
      }
    } catch (Exception soundException) {

    }
  }

  /**
   * Runs on the main thread once the countdown reaches 3.
   */
  public void startPlayback() {

    new Handler().postDelayed(new AdsBannerRunnable(), 1000);

    Q.setLightStatusBar(this, false);
    // Removes the blurred overlay that covered the screen during the countdown.
    blurBackground.setVisibility(View.INVISIBLE);
    blurLayout.setVisibility(View.INVISIBLE);
    // Showing the play button is what lets PlayProgressTask advance.
    playButton.setVisibility(View.VISIBLE);
    pauseButton.setVisibility(View.INVISIBLE);
    //设置为第一个动作
    exerciseIndex = 0;
    computeTotalSeconds();
    // Restarts the first entry at second 0, which plays its opening cues at once.
    showCurrentExercise();
    playTimer = new Timer("PLAY");
    // Starts immediately and repeats every 20 ms, so 50 ticks make one second.
    playTimer.schedule(new PlayProgressTask(), 0, 20);
  }

  @Override
  public void onClick(View view) {
      // Tapping the play image halts the workout: the pause image replaces it, so PlayProgressTask
      // stops advancing, and both audio streams are paused.
      if (view.getId() == R.id.ib_play_activity_playing) {
      paused = false;
      showPauseButton();
      pauseSounds();

        sendExerciseEvent("workout_controls_pause", exercises.get(exerciseIndex).getName());
    }
    else if (view.getId() == R.id.ib_pause_activity_playing) {
        paused = true;
        showPlayButton();
      if (currentSoundId != 0) {
        soundPool.resume(currentSoundId);
      }
        if (activeSoundId != 0) {
          SoundManager.soundPool.resume(activeSoundId);
        }

      } else if (view.getId() == R.id.ib_details_activity_playing) {
        paused = false;
        showPauseButton();
        pauseSounds();

        sendExerciseEvent("workout_controls_howto", exercises.get(exerciseIndex).getName());
        //查看动作详细
        Intent intent = new Intent(this, InstructionActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      } else if (view.getId() == R.id.ib_exit_activity_playing) {
      showReadyPopup(true);
    }
    //点到上一步
    else if (view.getId() == R.id.ib_last_activity_playing) {
         pauseSounds();
      navigated = true;

      if (exerciseIndex <= 0) {
        exerciseIndex = 0;
      } else {
        exerciseIndex--;
      }
      showCurrentExercise();

         if (exerciseIndex < exercises.size()) {
        sendExerciseEvent("workout_controls_back", exercises.get(exerciseIndex).getName());
      }
    }
    //点到下一步
    else if (view.getId() == R.id.ib_next_activity_playing) {
        if (exerciseIndex < exercises.size() - 1) {
        exerciseIndex++;
       pauseSounds();
         navigated = true;

        showCurrentExercise();

         if (exerciseIndex < exercises.size()) {
          sendExerciseEvent("workout_controls_next", exercises.get(exerciseIndex).getName());
        }
      } else {
        exerciseIndex = exercises.size() - 1;
      }
    }
    else if (view.getId() == R.id.ib_voice_activity_playing) {
      if (workoutItem != null) {
        final Bundle bundle = new Bundle();

        EventsHelper.Holder.INSTANCE.sendEventAndLog("workout_controls_volume", bundle, "workout_controls_volume");
      }

      if (paused) {
        showPauseButton();
        pauseSounds();
      }
      setControlsVisible(true);
    }
  }

  /**
   * Same logging as sendWorkoutEvent, but without workout_type.
   */
  public final void sendExerciseEvent(String eventName, String exerciseName) {
    if (workoutItem != null) {
      final Bundle bundle = new Bundle();
      bundle.putString("workout_name", workoutItem.getName());
      bundle.putString("exercise_name", exerciseName);

      final String eventMessage =
              eventName
                      + " | "
                      + "workout_name="
                      + workoutItem.getName()
                      + " | "
                      + "exercise_name="
                      + exerciseName;
      EventsHelper.Holder.INSTANCE.sendEventAndLog(eventName, bundle, eventMessage);
    }
  }


  /**
   * On closing, when paused is true, this restores the play button and resumes both streams.
   */
  public void setControlsVisible(boolean visible) {
    settingSoundView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    // Opening the overlay changes nothing else. Closing it while paused is false leaves the
    // workout halted.
    if (paused && !visible) {
      paused = true;
      showPlayButton();
      if (currentSoundId != 0) {
        soundPool.resume(currentSoundId);
      }
      if (activeSoundId != 0) {
        SoundManager.soundPool.resume(activeSoundId);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Cancelling both timers stops further ticks and countdown steps after the activity is gone.
   * When setup never ran and soundIds is still null, the exception is caught and super.onDestroy
   * still runs.
   */
  @Override
  public void onDestroy() {
    LogUtil.i("LOG", "onDestroy");
    try {
      if (playTimer != null) {
        playTimer.cancel();
        playTimer = null;
      }

      if (readyTimer != null) {
        readyTimer.cancel();
        readyTimer = null;
      }

      soundIds.clear();
      soundPool.release();
    } catch (Exception soundException) {

    }

    super.onDestroy();
  }

  /**
   * Pauses only streams that have started; the stream ids stay set so the resume paths can use
   * them.
   */
  public final void pauseSounds() {
    if (currentSoundId != 0) {
      soundPool.pause(currentSoundId);
    }
    if (activeSoundId != 0) {
      SoundManager.soundPool.pause(activeSoundId);
    }
  }


  public void showPauseButton() {
    playButton.setVisibility(View.INVISIBLE);
    pauseButton.setVisibility(View.VISIBLE);
  }

  public void showPlayButton() {
    playButton.setVisibility(View.VISIBLE);
    pauseButton.setVisibility(View.INVISIBLE);
  }

  /**
   * Opens MainActivity, finishes this activity, and slides it out to the right.
   */
  public void goToMain() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    finish();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  /**
   * Back shows the stop confirmation instead of leaving the screen directly.
   */
  @Override
  public void onBackPressed() {
    showReadyPopup(true);
  }

  //显示每一帧的gif动作
  public final void loadGif(String gifName) {
    gifView.loadFromAssets(this, gifName);
  }


  /**
   * Takes the drawing cache of gameLayout, blurs it in place and shows it in blurImage; the posted
   * BlurRunnable calls it 500 ms after initViews.
   */
  public final void loadBlurBackground() {
    RenderScript rs = RenderScript.create(this);

    gameLayout.setDrawingCacheEnabled(true);
    gameLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    Bitmap sentBitmap = gameLayout.getDrawingCache();

    final Allocation input = Allocation.createFromBitmap(rs, sentBitmap);
    // U8_4 means four bytes per pixel, and the output has the same type as the input, so copyTo
    // writes straight back into the source bitmap.
    final Allocation output = Allocation.createTyped(rs, input.getType());

    final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
    // 25 is the largest radius that ScriptIntrinsicBlur accepts.
    script.setRadius(25);
    script.setInput(input);
    script.forEach(output);
    output.copyTo(sentBitmap);
    // Destroying the context releases the allocations and the script made in it.
    rs.destroy();

    blurImage.setImageBitmap(sentBitmap);
  }

  /**
   * Needs workoutExercises and exercises to be non-empty, because it reads entry 0 of both.
   */
  public void initViews() {
    setContentView(R.layout.activity_playing);
    calendarPrefs = getSharedPreferences("calender", 0);
    adLayout = findViewById(R.id.native_ad1);
    try {
      // Any exception from loading the native ad is swallowed, so view setup continues.
      loadNativeAd();
    } catch (Exception e) {

    }
    detailsButton = findViewById(R.id.ib_details_activity_playing);
    pauseButton = findViewById(R.id.ib_pause_activity_playing);
    playButton = findViewById(R.id.ib_play_activity_playing);
    gifView = findViewById(R.id.iv_gif_view);
    gifView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.y10));
    findViewById(R.id.iv_last_gif_view);
    currentActionText = findViewById(R.id.tv_currentAction_activity_playing);
    stateText = findViewById(R.id.tv_state_activity_playing);
    timeText = findViewById(R.id.tv_time_activity_playing);
    timeText.setText("00:00");
    progressTimeText = findViewById(R.id.tv_progresstime_activity_playing);
    progressBar = findViewById(R.id.progress_bar);
    // A maximum of 10000 lets computeProgress work in hundredths of a percent.
    progressBar.setMax(10000);
    progressBar.setProgress(0);
    gameLayout = findViewById(R.id.play_game_layout);
    blurBackground = findViewById(R.id.blur_background);
    blurLayout = findViewById(R.id.rl_blur_layout);
    blurImage = findViewById(R.id.iv_blur_image);
    readyTimeText = findViewById(R.id.ready_time_number);
    readyTimeText.setVisibility(View.INVISIBLE);
    settingSoundView = findViewById(R.id.setting_sound_view);
    settingSoundView.setPlayingActivity(this);
    settingSoundView.setVisibility(View.INVISIBLE);
    //延迟生成模糊背景
    new Handler().postDelayed(new BlurRunnable(), 500);
    // Same choice of ready time that showCurrentExercise makes, applied here to the first entry
    // before playback starts.
    readyTime = workoutExercises.get(0).getGet_ready();
    if (workoutItem.getType().equals("Custom") && workoutItem.getWorkoutRestTime() != null) {
      readyTime = workoutItem.getWorkoutRestTime();
    }
    stateText.setText(R.string.get_ready);
    progressTimeText.setText(Q.formatMinutesSeconds(readyTime));
    currentActionText.setText(exercises.get(0).getName());
    Typeface fontMedium = Typeface.createFromAsset(getAssets(), "font/AILERON-SEMIBOLD.OTF");
    currentActionText.setTypeface(fontMedium);
    stateText.setTypeface(fontMedium);
    progressTimeText.setTypeface(fontMedium);
    timeText.setTypeface(fontMedium);
  }

  //返回progressbar 10000的几分之几
  public final int computeProgress(int seconds) {
    float allRound = 1.0f / exercises.size();
    float roundProgress = seconds * 1.0f / (readyTime + timeSpan);
    return (int) (10000 * (exerciseIndex * allRound + roundProgress * allRound));
  }

  /**
   * Runs on the timer thread. After 50 calls, 1000 ms have gathered, so it counts one second and
   * posts that number to the handler.
   */
  public void advanceTick() {
    tickMillis += 20;
    if (tickMillis >= 1000) {
      tickMillis = 0;
      elapsedSeconds++;
      //齐到handler处理
      Message message = Message.obtain();
      message.what = elapsedSeconds;
      handler.sendMessage(message);
    }
  }

  //每个动作所需时间总和 +  休息时间
  public int computeTotalSeconds() {

    int restCustomTime = 0;
    boolean isCustom = workoutItem.getType().equals("Custom");

    if (isCustom && workoutItem.getWorkoutRestTime() != null) {
      restCustomTime = workoutItem.getWorkoutRestTime();
    }

    int totalSeconds = 0;
    for (int i = 0; i < workoutExercises.size(); i++) {
      int readySeconds = workoutExercises.get(i).getGet_ready();
      if (restCustomTime > 0) {
        readySeconds = restCustomTime;
      }
      totalSeconds += readySeconds + workoutExercises.get(i).getTime_span();
    }
    return totalSeconds;
  }

  /**
   * Starts the entry at exerciseIndex from second 0, both after navigation and when the previous
   * entry ends, and calls onTick(0) directly so that second's cues play at once.
   */
  public void showCurrentExercise() {

    try {
      // REST entries have no instructions, so the details button is hidden for them.
      if (exercises.get(exerciseIndex).getName().equals("REST")) {
        detailsButton.setVisibility(View.INVISIBLE);
      } else {
        detailsButton.setVisibility(View.VISIBLE);
      }
    } catch (Exception someException) {

    }

    try {
      loadGif(exercises.get(exerciseIndex).getGif_phone());

    } catch (Exception soundException) {

    }

    tickMillis = 0;
    readyTime = workoutExercises.get(exerciseIndex).getGet_ready();
    if (workoutItem.getType().equals("Custom")) {
      if (workoutItem.getWorkoutRestTime() != null) {
        readyTime = workoutItem.getWorkoutRestTime();
      }
    }

    try {
      timeSpan = workoutExercises.get(exerciseIndex).getTime_span();
    } catch (Exception e) {

    }

    stateText.setText(R.string.get_ready);
    progressTimeText.setText(Q.formatMinutesSeconds(readyTime));

    //动作切换到下一个,进度等于0
    elapsedSeconds = 0;

    //暂停进度条动画
    if (progressAnimator != null) {
      // Stops any running animation so it cannot overwrite the progress value set next.
      progressAnimator.pause();
    }
    progressBar.setProgress(computeProgress(elapsedSeconds));
    onTick(elapsedSeconds);
  }

  /**
   * Splits each entry into a ready phase [0, readyTime), an active phase [readyTime,
   * readyTime+timeSpan) and the step at readyTime+timeSpan. With readyTime 10 and timeSpan 30,
   * seconds 0 to 9 are ready, 10 to 39 are active, and 40 moves to the next entry.
   */
  public void onTick(int seconds) {
    boolean actionPlayed = false;

    // The direct onTick(0) call from showCurrentExercise does not count, so elapsedCounter only
    // grows with real timer seconds.
    if (seconds > 0) {
      //1秒钟 去校正时间
      elapsedCounter++;
      timeText.setText(Q.formatMinutesSeconds(elapsedCounter));
    }

    // Forward progress is animated over 950 ms, just under one tick; a lower target, such as after
    // going back, is set directly.
    if (progressBar.getProgress() < computeProgress(seconds)) {
      final int to = computeProgress(seconds);
      pauseAnimator();
      ValueAnimator animator = ValueAnimator.ofInt(progressBar.getProgress(), to).setDuration(950);
      animator.addUpdateListener(new ProgressUpdateListener(this, progressBar));
      animator.start();
      progressAnimator = animator;
    } else {
      progressBar.setProgress(computeProgress(seconds));
    }

    //seconds代表当前时间   readyTime代表准备时间    timerSpan代表动作时间
    if (seconds < readyTime) {
      progressTimeText.setText(Q.formatMinutesSeconds(readyTime - seconds));

      // Second 0 of a REST entry shows the next entry's name, or the completion text when none is
      // left.
      if (seconds == 0) {
        if (timeSpan != 0) {
          stateText.setText(R.string.get_ready);
        } else {
          if (exerciseIndex + 1 < exercises.size()) {
            stateText.setText(new StringBuilder("Next Up: ").append(exercises.get(exerciseIndex + 1).getName()).toString());
          } else {
            stateText.setText("Next Up: Workout Complete!");
          }
        }
        // With n exercises per circuit and a REST after each but the last, a circuit starts at
        // every multiple of n + 1, for example 0, 5 and 10 when n is 4. Every other index falls
        // through to the rest, switch-side or navigation sounds.
        if ((exerciseIndex == 0) || (exerciseIndex % (workoutItem.getExercises().size() + 1) == 0)) {
          if (soundEnabled) {
            activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.get_ready, volume, soundEnabled);
          }
          currentActionText.setText(exercises.get(exerciseIndex).getName());
          actionPlayed = true;
        } else {
          // After any previous or next tap, entries that don't start a circuit play the rest cue
          // only when they are REST entries; other entries play nothing here.
          if (navigated) {
            if (timeSpan == 0) {
              activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.rest, volume, soundEnabled);
              actionPlayed = true;
            }
          } else {
            if (workoutExercises.get(exerciseIndex).getSwitch_side() == true) {
              activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.switchSide, volume, soundEnabled);
              actionPlayed = true;
            } else {
              activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.rest, volume, soundEnabled);
              actionPlayed = true;
            }
          }
        }
        // Every entry sets its name and counts as having played at second 0, so the countdown
        // sound never plays on that second.
        currentActionText.setText(exercises.get(exerciseIndex).getName());
        actionPlayed = true;
      }

      if (seconds == 1) {
        if (soundEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.nextStep, volume, soundEnabled);
          actionPlayed = true;
        }
      }

      // Plays the spoken name of this entry, or, for a REST entry, the name of the entry that
      // follows. SparseIntArray.get returns 0 for a missing key.
      if (seconds == 2) {
        if (timeSpan != 0) {
          currentSoundId = SoundManager.playMediaSound(soundPool, soundIds.get(exerciseIndex), volume, soundEnabled);
        } else {
          if (exerciseIndex + 1 < exercises.size()) {
            currentSoundId = SoundManager.playMediaSound(soundPool, soundIds.get(exerciseIndex + 1), volume, soundEnabled);
          }
        }
        if (soundEnabled) {
          actionPlayed = true;
        }
      }

      // Treats every second up to clip length + 2 as taken while the clip may still be speaking: a
      // 3-second clip covers seconds 0 to 5.
      if (seconds <= soundDurations.get(exerciseIndex) + 2) {
        if (soundEnabled) {
          actionPlayed = true;
        }
      }

      // The three, two, one cues fall on the last three ready seconds: with readyTime 10 they play
      // at 7, 8 and 9.
      if (seconds == readyTime - 3) {
        if (soundEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.three, volume, soundEnabled);
          actionPlayed = true;
        }
      }
      if (seconds == readyTime - 2) {
        if (soundEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.two, volume, soundEnabled);
          actionPlayed = true;
        }
      }
      if (seconds == readyTime - 1) {
        if (soundEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.one, volume, soundEnabled);
          actionPlayed = true;
        }
      }

      // A second that already has a cue skips the countdown sound at the end of the method.
      if (actionPlayed) {
        return;
      }
    } else if (seconds < readyTime + timeSpan) {
      progressTimeText.setText(Q.formatMinutesSeconds((readyTime + timeSpan) - seconds));

      // The next-up text gets each word capitalized, so "JUMPING JACKS" becomes "Jumping Jacks".
      if (seconds == readyTime) {
        if (exerciseIndex + 1 < exercises.size()) {
          String nextName = exercises.get(exerciseIndex + 1).getName();
          //每个单词首字母大写
          String[] words = nextName.toLowerCase().split(" ");
          StringBuilder capitalized = new StringBuilder();
          for (int i = 0; i < words.length; i++) {
            if (i != 0) {
              capitalized.append(" ");
            }
            String word = words[i];
            capitalized.append(word.substring(0, 1).toUpperCase()
                    + (nextName.length() > 1 ? word.substring(1, word.length()) : ""));
          }
          stateText.setText(new StringBuilder("Next Up: ").append(capitalized.toString()).toString());
        } else {
          stateText.setText("Next Up: Workout Complete!");
        }
        //开始高强度训练,播放begin声音一次
        activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.begin, volume, soundEnabled);
      }

      if (seconds == readyTime) {
        if (soundEnabled || dingEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.ding, volume, soundEnabled || dingEnabled);
          actionPlayed = true;
        }
      }

      // Repeats the spoken name one second into the active phase.
      if (seconds == readyTime + 1) {
        if (soundEnabled) {
          currentSoundId = SoundManager.playMediaSound(soundPool, soundIds.get(exerciseIndex), volume, soundEnabled);
          actionPlayed = true;
        }
      }

      // With readyTime 10 and a 3-second clip, seconds through 14 count as taken.
      if (seconds <= readyTime + 1 + soundDurations.get(exerciseIndex)) {
        if (soundEnabled) {
          actionPlayed = true;
        }
      }

      // Integer division: with readyTime 10 and timeSpan 45, the halfway cue plays at second 32.
      if (seconds == readyTime + timeSpan / 2) {
        if (halfwayEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.halfwaythere, volume, halfwayEnabled);
          actionPlayed = true;
        }
      }

      // With readyTime 10 and timeSpan 30, the three, two, one cues play at seconds 37, 38 and 39.
      if (seconds == readyTime + timeSpan - 3) {
        if (soundEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.three, volume, soundEnabled);
          actionPlayed = true;
        }
      }
      if (seconds == readyTime + timeSpan - 2) {
        if (soundEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.two, volume, soundEnabled);
          actionPlayed = true;
        }
      }
      if (seconds == readyTime + timeSpan - 1) {
        if (soundEnabled) {
          activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.one, volume, soundEnabled);
          actionPlayed = true;
        }
      }

      if (actionPlayed) {
        return;
      }
    } else if (seconds == readyTime + timeSpan) {
      exerciseIndex++;
      // exerciseIndex has passed the last entry. Showing the pause image below hides the play
      // image, so PlayProgressTask stops calling advanceTick.
      if (exerciseIndex == workoutExercises.size()) {
        //播放congratulations声音一次
        activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.congratulations, volume, soundEnabled);
        //所有的动作完成了
        progressTimeText.setText(Q.formatMinutesSeconds(0));

        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.INVISIBLE);

        Calendar calendarCur = Q.now();
        int hour = calendarCur.get(Calendar.HOUR_OF_DAY);
        int minute = calendarCur.get(Calendar.MINUTE);

        //创建记录
        Record record = new Record();
        record.setWorkoutName(workoutItem.getName());
        record.setCalorie(calories);
        record.setMinute(totalMinutes);
        record.setRecordHour(hour);
        record.setRecordMinute(minute);

        Calendar nowCalendar = Q.now();
        int nowYear = Q.year(nowCalendar);
        // Calendar.MONTH counts from 0, so 1 is added to get months 1 to 12.
        int nowMonth = nowCalendar.get(Calendar.MONTH) + 1;
        int nowDay = nowCalendar.get(Calendar.DAY_OF_MONTH);

        // Today's earlier records, if any, move into the new CalendarRecord for today.
        DBManager.saveData(record, nowYear, nowMonth, nowDay);

        //保存
        Gson gson = new Gson();
        // The whole record list is written to "calender_value_save" as JSON with a synchronous
        // commit. This happens before the sort below, so the JSON keeps the earlier order, while
        // DataManager.saveCalendarRecord runs on the sorted list.
        String json = gson.toJson(DataManager.calendarRecordList);
        prefsEditor = calendarPrefs.edit();
        prefsEditor.putString("calender_value_save", json);
        prefsEditor.commit();

        Collections.sort(DataManager.calendarRecordList, new RecordDateComparator());

        DataManager.saveCalendarRecord(this);

        // Workouts are logged as "7m" unless their type is "Custom".
        String type = "7m";
        if (workoutItem.getType() != null && workoutItem.getType().equals("Custom")) {
          type = "custom";
        }
        String time = String.valueOf(totalMinutes);
        String caloriesValue = String.valueOf(calories);
        if (workoutItem != null) {
          final Bundle bundle = new Bundle();
          bundle.putString("workout_type", type);
          bundle.putString("workout_name", workoutItem.getName());
          bundle.putString("time", time);
          bundle.putString("calories", caloriesValue);
          String workoutName = workoutItem.getName();
          EventsHelper.Holder.INSTANCE.sendEventAndLog("workout_comlete", bundle,
                  "workout_comlete | workout_type=" + type + " | workout_name=" + workoutName + " | time=" + time
                          + " | calories=" + caloriesValue);
        }

        // If an interstitial is due and AdHelper.interstitial is set and a() returns true, the ad
        // is shown and PlayingAdListener receives the workout type. Otherwise FinishActivity opens
        // directly with the totals, after a new interstitial load has started when one is due.
        boolean showAd = AdHelper.shouldShowInterstitial(this);
        try {
          if (showAd) {
            if (AdHelper.interstitial != null && AdHelper.interstitial.a()) {
              AdHelper.interstitial.a.show();
              AdHelper.interstitial.a(new PlayingAdListener(this, type));
            } else {
              AdHelper.loadInterstitial(this);
              Intent intent = new Intent(PlayingActivity.this, FinishActivity.class);
              intent.putExtra(FinishActivity.EXTRA_CALORIES, calories);
              intent.putExtra(FinishActivity.EXTRA_SPEED_TIME, totalMinutes);
              intent.putExtra(FinishActivity.EXTRA_EXERCISE, exerciseCount);
              intent.putExtra(FinishActivity.EXTRA_WORKOUT_NAME, workoutItem.getName());
              intent.putExtra(FinishActivity.EXTRA_WORKOUT_TYPE, type);
              startActivity(intent);
            }
          } else {
            Intent intent = new Intent(PlayingActivity.this, FinishActivity.class);
            intent.putExtra(FinishActivity.EXTRA_CALORIES, calories);
            intent.putExtra(FinishActivity.EXTRA_SPEED_TIME, totalMinutes);
            intent.putExtra(FinishActivity.EXTRA_EXERCISE, exerciseCount);
            intent.putExtra(FinishActivity.EXTRA_WORKOUT_NAME, workoutItem.getName());
            intent.putExtra(FinishActivity.EXTRA_WORKOUT_TYPE, type);
            startActivity(intent);
          }
        } catch (Exception e) {

        }

        // Every completion path finishes this activity, whether or not an ad was shown.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
        return;
      }
      showCurrentExercise();
      return;
    } else {
      // Seconds past the end of an entry do nothing.
      return;
    }
    // Reached only for seconds in the ready or active phase where no cue played; the countdown
    // sound uses dingEnabled as its flag.
    activeSoundId = SoundManager.playMediaSound(SoundManager.soundPool, SoundManager.countdown, volume, dingEnabled);
  }

  /**
   * Builds an ad loader with PlayingNativeAdListener for loaded ads and PlayingAdFailListener for
   * failures, logs any RemoteException, then loads one AdRequest. initViews wraps the call in a
   * try block.
   */
  public void loadNativeAd() {

    String adUnitId = AdHelper.nativeAdUnitId;
    Q.requireNonNull(this, "context cannot be null");
    zzux builder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());

    try {
      builder.zza(new zzadb(new PlayingNativeAdListener(this)));
    } catch (RemoteException e) {
      zzawo.zzd("Failed to add google native ad listener", e);
    }

    try {
      builder.zzb(new zztl(new PlayingAdFailListener(this)));
    } catch (RemoteException e) {
      zzawo.zzd("Failed to set AdListener.", e);
    }

    c.f.b.a.a.b_2 adLoader = null;
    try {
      adLoader = new c.f.b.a.a.b_2(this, builder.zzon());
    } catch (RemoteException e) {
      zzawo.zzc("Failed to build AdLoader.", e);
    }

    adLoader.a(new AdRequest.Builder().build());
  }

  /**
   * Registers the headline, body, call-to-action and icon views and fills them from the ad; the
   * icon is hidden when the ad has none. setNativeAd comes after all the assets are in place.
   */
  public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView nativeAdView) {
    nativeAd.getVideoController().a(new PlayingVideoCallback(this));

    nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline));
    nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
    nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
    nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));

    ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

    if (nativeAd.getIcon() == null) {
      nativeAdView.getIconView().setVisibility(View.GONE);
    } else {
      ((ImageView) nativeAdView.getIconView()).setImageDrawable(
              nativeAd.getIcon().getDrawable());
      nativeAdView.getIconView().setVisibility(View.VISIBLE);
    }

    nativeAdView.setNativeAd(nativeAd);
  }

  public final void onPlayReady() {

  }

  /**
   * ValueAnimator.pause needs API 19, which the annotation declares.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT)
  public final void pauseAnimator() {
    if (progressAnimator != null) {
      progressAnimator.pause();
    }
  }

  /**
   * The first step runs at once, then one runs every 1000 ms. The task continues from the current
   * countdownValue, so a full three-step countdown needs it at -1 first.
   */
  public final void startReadyTimer() {
    readyTimer = new Timer("READY PLAY");
    try {
      readyTimer.schedule(new ReadyCountdownTask(), 0, 1000);
    } catch (Exception e) {

    }
  }

  /**
   * Halts ticking by showing the pause image, but leaves paused and the audio streams as they are.
   * The screen is dimmed to 0.4 and PopupDismissListener restores it.
   */
  public final void showReadyPopup(final boolean isQuitting) {

    showPauseButton();

    // The texts depend on isQuitting only when the popup is first built; later calls reuse that
    // popup as it was built.
    if (readyPopup == null) {

      LayoutInflater li = LayoutInflater.from(PlayingActivity.this);

      View popupView = li.inflate(R.layout.popup_ready, null);
      readyPopup = Q.createPopup(popupView);
      TextView title = popupView.findViewById(R.id.tv_getReady_popup_workout);
      TextView content = popupView.findViewById(R.id.tv_content_popup_workout);
      TextView readyMore = popupView.findViewById(R.id.tv_ready_popup_workout);
      TextView needMore = popupView.findViewById(R.id.tv_needmore_popup_workout);
      Typeface font = Typeface.createFromAsset(this.getAssets(), "font/AILERON-BOLD.OTF");
      Typeface fontMedium = Typeface.createFromAsset(this.getAssets(), "font/AILERON-SEMIBOLD.OTF");
      title.setTypeface(font);
      content.setTypeface(fontMedium);
      readyMore.setTypeface(fontMedium);
      needMore.setTypeface(fontMedium);
      if (isQuitting) {
        title.setText(getResources().getString(R.string.stop));
        content.setText(getResources().getString(R.string.content_popup_back));
        readyMore.setText(getResources().getString(R.string.yes));
        needMore.setText(getResources().getString(R.string.no));
      } else {
        title.setText(getResources().getString(R.string.title_popup_feedback));
        content.setText(
                getResources().getString(R.string.content_popup_another));
        readyMore.setText(getResources().getString(R.string.ok));
        needMore.setText(getResources().getString(R.string.not_now));
      }

      RelativeLayout layoutFeedback = popupView.findViewById(R.id.rl_ready_popup_workout);
      RelativeLayout layoutNeedMore = popupView.findViewById(R.id.rl_needmore_popup_workout);

      // Both click listeners receive isQuitting along with the activity.
      layoutFeedback.setOnClickListener(new WorkoutQuitListener(this, isQuitting));

      layoutNeedMore.setOnClickListener(new PlayingExitClickListener(this, isQuitting));

      readyPopup.setOnDismissListener(new PopupDismissListener());
    }

    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    layoutParams.alpha = 0.4f;
    getWindow().setAttributes(layoutParams);
    readyPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

  }

  //开始前的3秒倒计时
  class ReadyCountdownTask extends TimerTask {

    @Override
    public void run() {
      countdownValue = countdownValue + 1;
      if (countdownValue < 3) {
        readyTimeText.post(new CountdownTextRunnable());
      } else if (countdownValue == 3) {
        runOnUiThread(new CountdownFinishRunnable());
      }
    }

    class CountdownFinishRunnable implements Runnable {

      @Override
      public void run() {
        // Cancels and clears the countdown timer before playback starts, so no later steps run.
        readyTimer.cancel();
        readyTimer = null;
        startPlayback();
      }
    }

    class CountdownTextRunnable implements Runnable {

      @Override
      public void run() {
        readyTimeText.setText(String.valueOf(3 - countdownValue));
        readyTimeText.setVisibility(View.VISIBLE);
        vibrate(PlayingActivity.this);
      }
    }
  }

  /**
   * Runs on the timer thread every 20 ms. Hiding the play image through a pause, a popup or
   * completion, or moving the index past the end, stops it from calling advanceTick.
   */
  class PlayProgressTask extends TimerTask {

    @Override
    public void run() {
      if (playButton.getVisibility() == View.VISIBLE && exerciseIndex < exercises.size()) {
        advanceTick();
      }
    }
  }

  class AdsBannerRunnable implements Runnable {

    @Override
    public void run() {
      EventsHelper.Holder.INSTANCE.sendEvent("ads_banner");
    }
  }

  class BlurRunnable implements Runnable {

    @Override
    public void run() {
      loadBlurBackground();
    }
  }

  //按日期先后排序
  class RecordDateComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
      CalendarRecord first = (CalendarRecord) o1;
      CalendarRecord second = (CalendarRecord) o2;
      return first.getCalendar().getTimeInMillis() > second.getCalendar().getTimeInMillis() ? 1
              : first.getCalendar().getTimeInMillis() == second.getCalendar().getTimeInMillis() ? 0 : -1;
    }
  }

  /**
   * When the popup closes, focus is re-enabled and full window brightness is restored.
   */
  class PopupDismissListener implements PopupWindow.OnDismissListener {

    @Override
    public void onDismiss() {
      readyPopup.setFocusable(true);
      restoreBrightness(PlayingActivity.this);
    }
  }

}
