/*
 * Shows the end-of-workout summary: onCreate reads calories, exercise count, minutes and workout
 * name from the launching intent into text views, applies one asset font to the labels, and starts
 * a native ad request for the frame placeholder. Preference flags are read on an IO thread through
 * an RxJava Observable, and the result and any error are handed to consumers on the main thread.
 * bindAdViews fills a UnifiedNativeAdView from a loaded ad. The static getAdPlaceholder and bindAd
 * give code that holds an instance access to the placeholder and to that binding.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.play;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.AdHelper;
import app.workout.FinishAdFailListener;
import app.workout.FinishNativeAdListener;
import app.workout.FinishVideoCallback;
import app.workout.PreferenceKeys;

import b.t.Q;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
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

import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;

public class FinishActivity extends Activity implements View.OnClickListener {
    /**
     * Stays null until onCreate finds fl_adplaceholder_finish, and stays null for good when
     * onCreate skips setup; getAdPlaceholder returns it as it is.
     */
    public FrameLayout adPlaceholder = null;
    public TextView caloriesText, completeText, abs7minText, minuteText, saveText, exerciseText;
    /**
     * Intent extra keys read in onCreate: calories, exercise count and speed time are read as
     * ints, and the workout name and type as strings. A sender must use these same names and
     * types, or the defaults apply.
     */
    public static String EXTRA_CALORIES = "CALORIES_STR";
    public static String EXTRA_EXERCISE = "EXERCISE_STR";
    public static String EXTRA_SPEED_TIME = "SPEED_TIME_STR";
    public static String EXTRA_WORKOUT_NAME = "WORKOUT_NAME_STR";
    public static String EXTRA_WORKOUT_TYPE = "WORKOUT_TYPE_STR";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All screen setup depends on Q.restartIfProcessLost(savedInstanceState, this) returning true. Otherwise no
        // layout is set and every view field stays null.
        if (Q.restartIfProcessLost(savedInstanceState, this)) {
            Q.setLightStatusBar(this, false);
            setContentView(R.layout.activity_finish_layout);
            ImageButton ib_mood_yes = findViewById(R.id.ib_mood_yes);
            ImageButton ib_mood_no = findViewById(R.id.ib_mood_no);
            ImageButton ib_mood_love = findViewById(R.id.ib_mood_love);
            exerciseText = findViewById(R.id.tv_exercise_number);
            minuteText = findViewById(R.id.tv_minute_number);
            caloriesText = findViewById(R.id.tv_calories_number);
            completeText = findViewById(R.id.tv_complete_text);
            abs7minText = findViewById(R.id.tv_7min_abs_text);
            saveText = findViewById(R.id.tv_save_text);


            this.adPlaceholder = findViewById(R.id.fl_adplaceholder_finish);
            // Any exception thrown while setting up or requesting the ad is swallowed here, so the
            // summary text and fonts below are still filled in when there is no ad.
            try {
                loadNativeAd();
            } catch (Exception exception) {
            }
            Intent intent = getIntent();
            // A missing int extra falls back to 0, which the screen shows as "0"; a missing
            // workout name is null, which TextView shows as empty text.
            int calories = intent.getIntExtra(EXTRA_CALORIES, 0);
            int exerciseCount = intent.getIntExtra(EXTRA_EXERCISE, 0);
            int minutes = intent.getIntExtra(EXTRA_SPEED_TIME, 0);
            String workoutName = intent.getStringExtra(EXTRA_WORKOUT_NAME);
            intent.getStringExtra(EXTRA_WORKOUT_TYPE);
            caloriesText.setText(String.valueOf(calories));
            exerciseText.setText(String.valueOf(exerciseCount));
            minuteText.setText(String.valueOf(minutes));
            ((TextView) findViewById(R.id.tv_7min_abs_text)).setText(workoutName);

            // subscribeOn runs PrefsLoader.subscribe on an IO thread, so the preference reads stay
            // off the UI thread. observeOn delivers the emitted value to ResultConsumer and any
            // error to ErrorConsumer on the main thread. An exception thrown inside subscribe
            // becomes an onError call rather than escaping.
            Observable.create(new PrefsLoader()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultConsumer(), new ErrorConsumer());

            // The typeface is created once from the asset and shared by all six labels;
            // Typeface.createFromAsset throws a RuntimeException if the font file is absent.
            Typeface lightTypeFace = Typeface.createFromAsset(getAssets(), "font/AILERON-SEMIBOLD.OTF");
            completeText.setTypeface(lightTypeFace);
            abs7minText.setTypeface(lightTypeFace);
            exerciseText.setTypeface(lightTypeFace);
            minuteText.setTypeface(lightTypeFace);
            caloriesText.setTypeface(lightTypeFace);
            saveText.setTypeface(lightTypeFace);

        }
    }


    // Reads the rating and reminder flags from the preferences, then emits a single value.
    class PrefsLoader implements ObservableOnSubscribe<Boolean> {
        public PrefsLoader() {
        }

        @Override
        public void subscribe(ObservableEmitter<Boolean> emitter) {
            // Nothing is read or emitted when the emitter is disposed.
            if (!emitter.isDisposed()) {
                // Each read opens the preference file passed to getSharedPreferences and falls
                // back to false, or to an empty string for the version entry, when the key is
                // absent. The touchRateUs and touchThanks files are read with keys of the same
                // name; the other four files are read with differently named keys.
                FinishActivity.pickFirstFlag(FinishActivity.this, FinishActivity.this.getSharedPreferences(PreferenceKeys.touchRateUs, 0).getBoolean(PreferenceKeys.touchRateUs, false));
                FinishActivity.pickSecondFlag(FinishActivity.this, FinishActivity.this.getSharedPreferences(PreferenceKeys.touchThanks, 0).getBoolean(PreferenceKeys.touchThanks, false));
                FinishActivity.pickThirdFlag(FinishActivity.this, FinishActivity.this.getSharedPreferences(PreferenceKeys.later, 0).getBoolean(PreferenceKeys.rateLater, false));
                FinishActivity.pickFourthFlag(FinishActivity.this, FinishActivity.this.getSharedPreferences(PreferenceKeys.rate, 0).getBoolean(PreferenceKeys.rateData, false));
                FinishActivity.pickString(FinishActivity.this, FinishActivity.this.getSharedPreferences(PreferenceKeys.setting, 0).getString(PreferenceKeys.rateUsVersionData, ""));
                FinishActivity.pickFifthFlag(FinishActivity.this, FinishActivity.this.getSharedPreferences(PreferenceKeys.reminderTurn, 0).getBoolean(PreferenceKeys.reminderTurnData, false));
                // Exactly one true value is emitted and the stream then completes, so
                // ResultConsumer runs at most once per subscription.
                emitter.onNext(Boolean.valueOf(true));
                emitter.onComplete();
            }
        }
    }

    /**
     * Receives the single emitted value on the main thread; because Consumer is used as a raw
     * type, the cast to Boolean is what checks the value's type.
     */
    class ResultConsumer implements Consumer {
        public ResultConsumer() {
        }

        @Override
        public void accept(Object o) {
            Boolean bool = (Boolean) o;
        }
    }

    /**
     * Supplying this error consumer means a failure in PrefsLoader is delivered here rather than
     * raising RxJava's OnErrorNotImplementedException.
     */
    class ErrorConsumer implements Consumer {
        public ErrorConsumer() {
        }

        @Override
        public void accept(Object o) {
            Throwable th = (Throwable) o;
        }
    }

    // The pick* helpers hand back their argument unchanged.
    public static boolean pickFirstFlag(FinishActivity activity, boolean value) {
        return value;
    }

    public static boolean pickSecondFlag(FinishActivity activity, boolean value) {
        return value;
    }

    public static boolean pickThirdFlag(FinishActivity activity, boolean value) {
        return value;
    }

    public static boolean pickFourthFlag(FinishActivity activity, boolean value) {
        return value;
    }

    public static boolean pickFifthFlag(FinishActivity activity, boolean value) {
        return value;
    }

    public static String pickString(FinishActivity activity, String value) {
        return value;
    }

    /**
     * Builds a native ad loader for AdHelper.nativeAdUnitId, registers a native-ad listener and a
     * failure listener that are both constructed with this activity, then sends one ad request. A
     * RemoteException while registering either listener is only logged and the build goes on, so
     * that callback is simply not attached.
     */
    public final void loadNativeAd() {
        String adUnitId = AdHelper.nativeAdUnitId;
        Q.requireNonNull(this, "context cannot be null");
        zzux builder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        FinishNativeAdListener nativeAdListener = new FinishNativeAdListener(this);
        try {
            builder.zza(new zzadb(nativeAdListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        FinishAdFailListener adFailListener = new FinishAdFailListener(this);
        try {
            builder.zzb(new zztl(adFailListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }
        c.f.b.a.a.b_2 adLoader;
        try {
            adLoader = new c.f.b.a.a.b_2(this, builder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new AdRequest.a_2().a());
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Registers each asset view of the ad layout with unifiedNativeAdView and fills it from
     * unifiedNativeAd. setNativeAd is called last, once every asset view is registered and set.
     */
    public final void bindAdViews(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        VideoController videoController = unifiedNativeAd.getVideoController();
        videoController.a(new FinishVideoCallback(this));
        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        ImageView imageView = unifiedNativeAdView.findViewById(R.id.ad_image);
        // Video ads use the MediaView and remove the image. Other ads show only the
        // first image. An empty or null image list is caught and leaves the image blank.
        if (videoController.a()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            try {
                imageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }
        }
        // Views are looked up by id inside the ad view, so the ad layout must hold ad_headline,
        // ad_body, ad_call_to_action, ad_app_icon, ad_price and ad_store. The casts below require
        // the headline and body to be TextViews and the call-to-action to be a Button.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        // A missing icon removes its view (GONE). A missing price or store only hides its view
        // (INVISIBLE), so the layout keeps its space.
        if (unifiedNativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Only a click on rl_save_layout acts: it opens MainActivity with a slide transition and
        // does not call finish on this activity. Any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_save_layout:
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                return;
            default:
                return;
        }
    }

    /**
     * These static accessors give code that holds a FinishActivity instance access to the
     * placeholder and to bindAdViews.
     */
    public static FrameLayout getAdPlaceholder(FinishActivity finishActivity) {
        return finishActivity.adPlaceholder;
    }

    public static void bindAd(FinishActivity finishActivity, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        finishActivity.bindAdViews(unifiedNativeAd, unifiedNativeAdView);
    }
}
