/*
 * Lets the user turn the exercises picked in CustomWorkoutActivity into a saved custom workout by
 * choosing a cycle count and a rest interval and entering a name. onCreate first matches each
 * picked exercise to its full data and sums base time and calories, then inflates the layout and
 * marks the defaults of 1 cycle and 10 seconds rest. onClick keeps the cycles and restSeconds
 * fields and the summary texts in step, and on save it builds a WorkoutItemData, inserts it first
 * in DataManager.customCreateWorkoutList, may show an interstitial ad and logs an analytics event.
 * A native ad is loaded into nativeAdContainer through listener classes that call back through the
 * static helpers.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.k.a.j;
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

import app.AdHelper;
import app.workout2.GenerateAdErrorListener;
import app.workout2.GenerateAdListener;
import app.workout2.GenerateNativeAdListener;
import app.workout2.GenerateVideoLifecycleListener;
import c.f.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemExerciseData;

public class GenerateWorkoutActivity extends j {

    /**
     * Cycle count and rest seconds default to 1 and 10, the same options onCreate marks as
     * selected; onClick changes them together with the selected layout.
     */
    public int cycles = 1;
    public int restSeconds = 10;
    public int totalMinutes;
    public int calories;

    /**
     * Totals of one pass through the exercises, fixed in onCreate; computeMinutes and
     * computeCalories derive totalMinutes and calories from them on each change.
     */
    public int totalTimeSeconds;
    public int baseCalories;

    public EditText workoutNameInput;
    /**
     * Set by WorkoutNameWatcher on every edit; the save button checks it before reading the name.
     */
    public boolean workoutNameEntered;
    /**
     * Holds one entry per item of CustomWorkoutActivity.selectedWorkoutExercises, at the same
     * index, so the calorie loop can read both lists with one index.
     */
    public ArrayList<WorkoutItemExerciseData> selectedExercises = new ArrayList<WorkoutItemExerciseData>();

    public TextView minutesValue;
    public TextView caloriesValue;

    public TextView circuitText;
    public TextView restIntervalText;
    public TextView workoutNameText;
    public TextView titleText;

    public TextView descriptionText;
    public TextView minuteText;
    public TextView caloriesText;
    public TextView exerciseTimeText;
    public TextView saveText;

    public RelativeLayout oneLayout;
    public RelativeLayout twoLayout;
    public RelativeLayout threeLayout;

    public RelativeLayout fiveSecondsLayout;
    public RelativeLayout tenSecondsLayout;
    public RelativeLayout fifteenSecondsLayout;

    public TextView oneCircleLabel;
    public TextView twoCircleLabel;
    public TextView threeCircleLabel;

    public TextView fiveSecondsLabel;
    public TextView tenSecondsLabel;
    public TextView fifteenSecondsLabel;

    public FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this check returns false, onCreate stops before any view is inflated or any total
        // is computed.
        if (!Q.restartIfProcessLost(savedInstanceState, this)) {
            return;
        }

        Q.setOpaqueStatusBar(this);
        Q.setLightStatusBar(this, false);

        // Cleared first so a repeated onCreate on the same instance does not append the exercises
        // a second time.
        selectedExercises.clear();
        for (int i = 0; i < CustomWorkoutActivity.selectedWorkoutExercises.size(); ++i) {
            // Look up the full exercise data by id; null when it is not found
            Integer exerciseId = CustomWorkoutActivity.selectedWorkoutExercises.get(i).getId();
            WorkoutItemExerciseData match = null;
            for (WorkoutItemExerciseData candidate : DataManager.workoutItemExerciseDataSet) {
                if (candidate.getId().equals(exerciseId)) {
                    match = candidate;
                    break;
                }
            }
            // A null is still added when no id matches, which keeps the indices of the two lists
            // aligned.
            selectedExercises.add(match);
        }

        int totalSeconds = 0;
        float totalCalories = 0;
        WorkoutItemExerciseData exerciseData;
        for (int i = 0; i < selectedExercises.size(); ++i) {
            exerciseData = selectedExercises.get(i);
            totalSeconds += exerciseData.getTime_span();
            // Each exercise's calorie value counts per 30 seconds, scaled by its length; for
            // example calorie 4 and a 45 second span give 4 * 45 / 30 = 6.0, and the float sum is
            // rounded only once afterwards.
            totalCalories += CustomWorkoutActivity.selectedWorkoutExercises.get(i).getCalorie() * exerciseData.getTime_span() * 1.0f / 30.0f;
        }

        totalTimeSeconds = totalSeconds;
        baseCalories = Math.round(totalCalories);

        // These use only the fields set above, so they can run before the layout exists; the
        // results are shown once the text views are found.
        computeMinutes();
        computeCalories();

        setContentView(R.layout.activity_generate_workout);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_save_workout);
        nativeAdContainer = (FrameLayout) findViewById(R.id.native_ad_generate);
        // Any exception from loading the ad is dropped so that the rest of the screen is still set
        // up.
        try {
            loadNativeAd();
        }catch (Exception e){}
        workoutNameEntered = false;

        workoutNameInput = (EditText) findViewById(R.id.et_workout_name);
        workoutNameInput.addTextChangedListener(new WorkoutNameWatcher());
        workoutNameInput.setOnEditorActionListener(new EnterKeyListener());

        oneLayout = (RelativeLayout) findViewById(R.id.rl_one_layout);
        twoLayout = (RelativeLayout) findViewById(R.id.rl_two_layout);
        threeLayout = (RelativeLayout) findViewById(R.id.rl_three_layout);

        fiveSecondsLayout = (RelativeLayout) findViewById(R.id.rl_5seonds_layout);
        tenSecondsLayout = (RelativeLayout) findViewById(R.id.rl_10seonds_layout);
        fifteenSecondsLayout = (RelativeLayout) findViewById(R.id.rl_15seconds_layout);

        oneCircleLabel = (TextView) findViewById(R.id.tv_circle_number_one);
        twoCircleLabel = (TextView) findViewById(R.id.tv_circle_number_two);
        threeCircleLabel = (TextView) findViewById(R.id.tv_circle_number_three);

        fiveSecondsLabel = (TextView) findViewById(R.id.tv_5seonds_number_one);
        tenSecondsLabel = (TextView) findViewById(R.id.tv_10seonds_number_two);
        fifteenSecondsLabel = (TextView) findViewById(R.id.tv_15seconds_number_three);

        minutesValue = (TextView) findViewById(R.id.tv_minutes_number);
        caloriesValue = (TextView) findViewById(R.id.tv_calories_number);

        circuitText = (TextView) findViewById(R.id.tv_circuit);
        descriptionText = (TextView) findViewById(R.id.tv_description_text);
        restIntervalText = (TextView) findViewById(R.id.tv_rest_internal);
        exerciseTimeText = (TextView) findViewById(R.id.tv_exercise_time);

        minuteText = (TextView) findViewById(R.id.tv_minute_text);
        caloriesText = (TextView) findViewById(R.id.tv_calories_text);

        workoutNameText = (TextView) findViewById(R.id.tv_workout_name);
        titleText = (TextView) findViewById(R.id.tv_title);

        saveText = (TextView) findViewById(R.id.tv_save_workout);


        // Called only after all six layouts and labels are assigned, since the select methods read
        // every one of them; the chosen options match the defaults of cycles and restSeconds.
        selectCycleLayout(oneLayout);
        selectSecondsLayout(tenSecondsLayout);

        minutesValue.setText(String.valueOf(totalMinutes));
        caloriesValue.setText(String.valueOf(calories));

        Typeface boldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
        workoutNameText.setTypeface(boldFont);
        circuitText.setTypeface(boldFont);
        restIntervalText.setTypeface(boldFont);
        titleText.setTypeface(boldFont);

        Typeface semiboldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-SEMIBOLD.OTF");
        descriptionText.setTypeface(semiboldFont);
        minuteText.setTypeface(semiboldFont);
        caloriesText.setTypeface(semiboldFont);
        exerciseTimeText.setTypeface(semiboldFont);
        saveText.setTypeface(semiboldFont);

    }

    /**
     * Registers GenerateNativeAdListener and GenerateAdErrorListener on the builder, each inside
     * its own try so a RemoteException on one is logged and the next step still runs, then builds
     * the loader and sends one ad request.
     */
    public final void loadNativeAd() {
        String adUnitId = AdHelper.generateNativeAdUnitId;
        Q.requireNonNull(this, "context cannot be null");
        zzux adLoaderBuilder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        GenerateNativeAdListener nativeAdListener = new GenerateNativeAdListener(this);
        try {
            adLoaderBuilder.zza(new zzadb(nativeAdListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        GenerateAdErrorListener adListener = new GenerateAdErrorListener(this);
        try {
            adLoaderBuilder.zzb(new zztl(adListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }

        b_2 adLoader;
        try {
            adLoader = new b_2(this, adLoaderBuilder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
            adLoader = null;
        }

        adLoader.a(new AdRequest.a_2().a());

    }

    /**
     * Cycle options call refreshSummary because both minutes and calories depend on cycles, while
     * rest options call only updateMinutesText because calories do not use restSeconds.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_btn:
                Intent intent = new Intent(this, CustomFragment.class);
                startActivity(intent);
                break;
            case R.id.ib_custom_back:
                finish();
                break;
            case R.id.rl_one_layout:
                selectCycleLayout(oneLayout);
                cycles = 1;
                refreshSummary();
                break;
            case R.id.rl_two_layout:
                selectCycleLayout(twoLayout);
                cycles = 2;
                refreshSummary();
                break;
            case R.id.rl_three_layout:
                selectCycleLayout(threeLayout);
                cycles = 3;
                refreshSummary();
                break;
            case R.id.rl_5seonds_layout:
                selectSecondsLayout(fiveSecondsLayout);
                restSeconds = 5;
                updateMinutesText();
                break;
            case R.id.rl_10seonds_layout:
                selectSecondsLayout(tenSecondsLayout);
                restSeconds = 10;
                updateMinutesText();
                break;
            case R.id.rl_15seconds_layout:
                selectSecondsLayout(fifteenSecondsLayout);
                restSeconds = 15;
                updateMinutesText();
                break;

            case R.id.ll_layout:
                // Hide the soft keyboard
                View v = this.getWindow().peekDecorView();
                // peekDecorView can return null while the window has no decor view yet, and then
                // there is no window token to hide the keyboard from.
                if (v != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                break;
            case R.id.rl_save_workout:
                // The flag only tells that some text was typed, so the name is read again and
                // checked for empty before anything is saved.
                if (workoutNameEntered) {
                    String workoutName = workoutNameInput.getText().toString();
                    if (workoutName != null && !workoutName.equals("")) {
                        ArrayList<WorkoutItemData> customWorkouts =
                                DataManager.customCreateWorkoutList;
                        // Level, pictures and brief are set to empty strings and id to 0; the
                        // workout keeps the chosen cycles, rest seconds and the totals shown on
                        // screen.
                        WorkoutItemData customWorkout = new WorkoutItemData();
                        customWorkout.setName(workoutName);
                        customWorkout.setLevel("");
                        customWorkout.setPic_pad("");
                        customWorkout.setPic_phone("");
                        customWorkout.setBrief("");
                        customWorkout.setOrder(1);
                        customWorkout.setTime(totalMinutes);
                        customWorkout.setExercises(selectedExercises);
                        customWorkout.setCalorie(calories);
                        customWorkout.setType("Custom");
                        customWorkout.setId(0);
                        customWorkout.setCircuit(cycles);
                        customWorkout.setWorkoutRestTime(restSeconds);
                        // Inserted at index 0 so the new workout heads the list, and the save call
                        // comes after the insert so it sees the new entry.
                        customWorkouts.add(0,customWorkout);
                        DataManager.saveCustomCreateWorkout(GenerateWorkoutActivity.this);

                        // Raises the flag on CustomFragment before leaving this screen.
                        CustomFragment.reloadNeeded = true;
                        boolean showAds = AdHelper.isAdsEnabled(this);
                        Intent intent1;
                        try {
                            if(showAds) {
                                // A ready interstitial is shown and given GenerateAdListener, and
                                // this branch starts no activity here; otherwise a new ad load is
                                // started and CustomFragment opens at once. Any exception in this
                                // block is dropped, so the analytics below still run.
                                if(AdHelper.interstitialAd!=null && AdHelper.interstitialAd.a())
                                {
                                    AdHelper.interstitialAd.a.show();
                                    AdHelper.interstitialAd.a(new GenerateAdListener(this));
                                }
                                else {
                                    AdHelper.loadInterstitialAd(this);
                                    intent1 = new Intent(this, CustomFragment.class);
                                    startActivity(intent1);
                                }
                            }else {
                                intent1 = new Intent(this, CustomFragment.class);
                                startActivity(intent1);
                            }
                        }catch (Exception e){

                        }

                        overridePendingTransition(R.anim.slide_in_left,
                                R.anim.slide_out_right);

                        // Joins the exercise ids with "|", for example ids 3, 7 and 12 give
                        // "3|7|12".
                        StringBuilder exercisesBuilder = new StringBuilder();
                        for (int i = 0; i < selectedExercises.size(); ++i) {
                            WorkoutItemExerciseData exerciseData = selectedExercises.get(i);
                            if (i != 0) {
                                exercisesBuilder.append("|");
                            }
                            exercisesBuilder.append(exerciseData.getId());
                        }

                        String cycles_str = String.valueOf(cycles);
                        String rest_internal = String.valueOf(restSeconds);
                        String exercisesSelected = exercisesBuilder.toString();

                        Bundle bundle = new Bundle();
                        bundle.putString("cycles", cycles_str);
                        bundle.putString("rest_internal", rest_internal);
                        bundle.putString("exercises_selected", exercisesSelected);

                        String eventName = "custom_workout_create_complete";
                        String eventMessage = "";
                        // With 2 cycles, 10 seconds rest and "3|7|12" the message becomes "
                        // |cycles=2
                        // |rest_internal=10exercises_selected3|7|12custom_workout_create_complete".
                        eventMessage += (" |cycles=" + cycles_str);
                        eventMessage += (" |rest_internal=" + rest_internal);
                        eventMessage += ("exercises_selected" + exercisesSelected);
                        eventMessage += eventName;

                        EventsHelper.Holder.instance.sendEventAndLog(eventName, bundle, eventMessage);
                    }
                } else {
                    Toast.makeText(this, "Please Enter Workout Name", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Static helpers give other classes, such as the ad listeners that are built with this
     * activity, access to the ad container and to populateNativeAdView.
     */
    public static FrameLayout getNativeAdContainer(GenerateWorkoutActivity activity) {
        return activity.nativeAdContainer;
    }

    public static void showNativeAd(GenerateWorkoutActivity activity, UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        activity.populateNativeAdView(ad, adView);
    }

    /**
     * Hooks GenerateVideoLifecycleListener to the ad's video controller and fills the ad view,
     * registering each asset view before its text or image is set; setNativeAd is called last,
     * after every view is registered.
     */
    public final void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        VideoController videoController = ad.getVideoController();
        videoController.a(new GenerateVideoLifecycleListener(this));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_image);
        // When the controller reports true the MediaView shows the ad and the ImageView is hidden;
        // otherwise the first ad image is shown and a missing image leaves the view empty, since
        // the exception is dropped.
        if (videoController.a()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = ad.getImages();
            try {
                imageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {
            }
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
        ((TextView) adView.getBodyView()).setText(ad.getBody());
        ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

        // A missing icon removes its view with GONE, while a missing price or store uses
        // INVISIBLE, which keeps the layout space.
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        adView.setNativeAd(ad);
    }

    /**
     * Clears all three rest options, then selects the one passed in and paints its label white and
     * the other two black; a layout that is not one of the three leaves all labels black.
     */
    public final void selectSecondsLayout(RelativeLayout layout) {
        fiveSecondsLayout.setSelected(false);
        tenSecondsLayout.setSelected(false);
        fifteenSecondsLayout.setSelected(false);

        // Select the specific layout
        layout.setSelected(true);

        if (fiveSecondsLayout.isSelected())
            fiveSecondsLabel.setTextColor(Color.WHITE);
        else
            fiveSecondsLabel.setTextColor(Color.BLACK);

        if (tenSecondsLayout.isSelected())
            tenSecondsLabel.setTextColor(Color.WHITE);
        else
            tenSecondsLabel.setTextColor(Color.BLACK);

        if (fifteenSecondsLayout.isSelected())
            fifteenSecondsLabel.setTextColor(Color.WHITE);
        else
            fifteenSecondsLabel.setTextColor(Color.BLACK);
    }

    /**
     * Same single-choice rule as selectSecondsLayout, for the three cycle options and their
     * labels.
     */
    public final void selectCycleLayout(RelativeLayout layout) {
        // Initialize All layouts selector to false
        oneLayout.setSelected(false);
        twoLayout.setSelected(false);
        threeLayout.setSelected(false);

        // Select the specific layout
        layout.setSelected(true);

        if (oneLayout.isSelected())
            oneCircleLabel.setTextColor(Color.WHITE);
        else
            oneCircleLabel.setTextColor(Color.BLACK);

        if (twoLayout.isSelected())
            twoCircleLabel.setTextColor(Color.WHITE);
        else
            twoCircleLabel.setTextColor(Color.BLACK);

        if (threeLayout.isSelected())
            threeCircleLabel.setTextColor(Color.WHITE);
        else
            threeCircleLabel.setTextColor(Color.BLACK);
    }

    /**
     * Rounds one pass to whole minutes, multiplies by cycles, then adds the rest time once,
     * truncated; for example 95 s, 2 cycles, 4 exercises and 10 s rest give round(1.58) = 2, then
     * 2 * 2 = 4, plus (int)(40 / 60.0) = 0, so 4 minutes.
     */
    public final void computeMinutes() {
        totalMinutes = Math.round(totalTimeSeconds * 1.0f / 60);
        totalMinutes = totalMinutes * cycles;
        totalMinutes += (int) ((selectedExercises.size() * restSeconds / 60.0f));
    }

    public final void updateMinutesText() {
        computeMinutes();
        minutesValue.setText(String.valueOf(totalMinutes));
    }

    public final void refreshSummary() {
        computeMinutes();
        computeCalories();

        minutesValue.setText(String.valueOf(totalMinutes));
        caloriesValue.setText(String.valueOf(calories));
    }

    public final void computeCalories() {
        // Rest time adds nothing here, so calories change only with cycles, for example 6 base
        // calories over 3 cycles give 18.
        calories = baseCalories * cycles;
    }

    //Class which consumes the Enter key on the workout name field
    class EnterKeyListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true stops Enter from being handled further, while other keys fall through.
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            } else
                return false;
        }
    }

    //Class which handles workout name edit change
    class WorkoutNameWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Any non-empty text, spaces included, counts as an entered name; the text is read from
         * the field, not from the passed Editable.
         */
        @Override
        public void afterTextChanged(Editable s) {

            if (workoutNameInput.getText().toString().equals(""))
                workoutNameEntered = false;
            else
                workoutNameEntered = true;

            String stringTyped = workoutNameInput.getText().toString();

            // Newlines are stripped and the cursor moved to the end; setText calls this method
            // again, but the second pass finds no newline and stops.
            if (stringTyped.contains("\n")) {
                stringTyped = stringTyped.replace("\n", "");
                workoutNameInput.setText(stringTyped);
                workoutNameInput.setSelection(stringTyped.length());
            }
        }
    }

}
