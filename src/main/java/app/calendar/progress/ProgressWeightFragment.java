/*
 * Shows weight progress and BMI. a() inflates the progress_weight layout, reads the weight unit
 * and the saved BMI settings from two preference files, and loads every weight record through
 * DBManager. From these it fills the start, current and change figures, a chart for the chosen
 * period, and a BMI card whose marker sits on a banded scale. Clicks open popups for a new weight,
 * the start weight, or height and BMI. Their save callbacks write the record, call loadRecords,
 * and only then refresh the summary, chart and BMI views, because those read records, firstRecord
 * and latestRecord. A native ad is requested into nativeAdContainer.
 */
package app.calendar.progress;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.k.a.h;
import b.k.a.j;
import b.t.Q;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzadb;
import com.google.android.gms.internal.ads.zzaje;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zzuo;
import com.google.android.gms.internal.ads.zzux;

import app.AdHelper;
import app.weight.BmiInputListener;
import app.weight.BmiInputView;
import app.weight.WeightInputListener;
import app.weight.WeightDbHelper;
import app.weight.WeightEntry;
import app.weight.WeightInputView;
import app.workout.PreferenceKeys;
import app.popup.WeightInputDelegate;
import app.popup.PopupDimDismissListener;
import app.popup.PopupDimRestoreListener;
import app.popup.BmiInputDelegate;

import java.util.ArrayList;
import java.util.Calendar;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.weight.WeightChat;
import bradatra.gym.fitness.android.workoutapp.Utils.weight.WeightChat.RangeType;
import bradatra.gym.fitness.android.workoutapp.util.TriangleShapeView;
import bradatra.gym.fitness.android.workoutapp.util.data.DBManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;

/**
 * 体重管理Fragment
 */
public class ProgressWeightFragment extends h implements View.OnClickListener {

    /**
     * True once saveBmi has stored a BMI from a positive height. It is read back from preferences
     * in a(), and updateBmiVisibility uses it to pick between the BMI card and bmiRect.
     */
    public boolean hasBmi;
    public RelativeLayout bmiDrawLayout, bmiCard, bmiRect, enterWeightLayout,
            weekLayout, monthLayout, yearLayout, allLayout;
    public FrameLayout bmiLayout, nativeAdContainer;
    public TextView bmiDescText, bmiValueText, weightText, startWeightText,
            currentWeightText, changedWeightText, enterWeightText,
            startWeightNumber, currentWeightNumber, changedWeightNumber, weekText,
            allText, monthText, yearText, bmiEditText;
    /**
     * bmiIndicatorX is the marker position last computed by updateBmiView. bmi is kept rounded to
     * one decimal by saveBmi and defaults to 0 when nothing is stored.
     */
    public float bmiIndicatorX, bmi;
    /**
     * unitType defaults to 1 in a(). Any other value makes updateWeightSummary pass weights
     * through DBManager.lbsToKg. height defaults to 0, which saveBmi treats as having no height
     * and clears the BMI.
     */
    public int unitType, height, heightUnit;
    public ImageView changeImage;
    public TriangleShapeView triangleView;
    /**
     * Holds exactly what DBManager.readAllWeightRecord returned. Element 0 becomes firstRecord and
     * the last element becomes latestRecord.
     */
    public ArrayList<WeightEntry> records;
    public WeightEntry firstRecord, latestRecord;

    /**
     * Set by loadRecords only when at least one record exists. With an empty list it keeps its
     * previous value, which is 0 before any record has been seen.
     */
    public int latestWeight = 0;

    /**
     * Receives records, unitType and chartType on every updateChart call.
     */
    public WeightChat weightChart;

    // --------------- Bmi --------------

    public BmiInputListener bmiInputListener;
    /**
     * Starts at the week period, matching the selectPeriod(weekLayout) call at the end of a().
     */
    public RangeType chartType = RangeType.eWeekType;

    // --------------- Diag --------------

    public PopupWindow bmiPopup, weightEntryPopup;

    // --------------- Database --------------

    public WeightDbHelper weightDb;

    // --------------- Setting --------------

    public SharedPreferences appPrefs, bmiPrefs;

    /**
     * Kept as a field while the weight popup exists. Each popup build creates a new instance.
     */
    public WeightInputListener weightEntryListener;

    /**
     * Dims the window by setting alpha 0.4 on its attributes before showing. The popup and its
     * BmiInputView are built only when bmiPopup is null, so latestWeight, unitType, height and
     * heightUnit take effect only at build time. BmiInputHandler nulls the field after cancel or
     * save, so each of those paths gets a fresh build next time.
     */
    public final void showBmiPopup(int latestWeight) {
        j activity = e();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        if (bmiPopup == null) {
            bmiInputListener = new BmiInputHandler();
            BmiInputView menuView = new BmiInputView(k(), latestWeight, unitType, height, heightUnit,
                    new BmiInputDelegate(bmiInputListener));
            bmiPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            bmiPopup.setTouchable(true);
            bmiPopup.setOutsideTouchable(false);
            bmiPopup.setAnimationStyle(R.style.popupwindowannimo_bootom);
            bmiPopup.setOnDismissListener(new PopupDimRestoreListener(bmiPopup, activity));
        }
        // The negative y offset raises the popup above the centre by the y150 dimension.
        int yOffset = v().getDimensionPixelSize(R.dimen.y150);
        bmiPopup.showAtLocation(e().getWindow().getDecorView(), Gravity.CENTER, 0, -yOffset);
        InputMethodManager imm = (InputMethodManager) k().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state rather than forcing it open or closed.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Receives the BMI popup's result through BmiInputDelegate. It updates this fragment's fields
     * and views directly.
     */
    class BmiInputHandler implements BmiInputListener {

        public BmiInputHandler() {
        }

        @Override
        public void onCancel() {
            // The popup is nulled after dismiss so the next showBmiPopup builds a fresh
            // BmiInputView. A kept instance would keep the weight, unit, height and height unit it
            // was built with.
            bmiPopup.dismiss();
            bmiPopup = null;
        }

        /**
         * Writes startWeight as a record dated Q.now() before calling loadRecords, so the reloaded
         * summary and chart include it. The BMI is then computed from the entered startWeight, not
         * from latestWeight.
         */
        @Override
        public void onSave(int startWeight, int unit, int cmHeight, int heightUnit) {
            saveWeightRecord(ProgressWeightFragment.this, startWeight, unit, Q.now());
            loadRecords();
            updateWeightSummary();
            updateChart();

            saveBmi(ProgressWeightFragment.this, startWeight, cmHeight, heightUnit);
            updateBmiVisibility();
            updateBmiView();
            bmiPopup.dismiss();
            bmiPopup = null;
        }
    }

    /**
     * Runs in a fixed order. Preferences and records load first, and each update call comes only
     * after the views it touches have been found. updateBmiView is skipped when hasBmi is false,
     * leaving the marker at its layout position.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        weightDb = new WeightDbHelper(k());
        appPrefs = k().getSharedPreferences(
                PreferenceKeys.weightUnit, Context.MODE_PRIVATE);
        // Defaults to 1 when no unit has been saved, which shows weights without conversion.
        unitType = appPrefs.getInt(PreferenceKeys.weightUnitData, 1);

        // Load bmi data
        bmiPrefs = k().getSharedPreferences(
                PreferenceKeys.setting, Context.MODE_PRIVATE);
        heightUnit = bmiPrefs.getInt(PreferenceKeys.bmiSizeUnitData, 1);
        // A missing height reads as 0, which later makes saveBmi clear the BMI.
        height = bmiPrefs.getInt(PreferenceKeys.bmiCmHeightData, 0);
        bmi = bmiPrefs.getFloat(PreferenceKeys.bmiValueData, 0.0f);
        hasBmi = bmiPrefs.getBoolean(PreferenceKeys.isSettingBmiData,
                false);
        // Load data records
        loadRecords();
        // init UI
        View rootView = inflater.inflate(R.layout.progress_weight, container, false);

        bmiDrawLayout = rootView
                .findViewById(R.id.rl_draw_bmi_layout);
        bmiDescText = rootView.findViewById(R.id.tv_bmi_desc_text);
        triangleView = rootView.findViewById(R.id.user_tri_angle);
        bmiCard = rootView.findViewById(R.id.rl_bmi_card);
        ImageView bmiImgview = rootView
                .findViewById(R.id.iv_bmi_image);

        bmiRect = rootView.findViewById(R.id.rl_bmi_rect);
        bmiValueText = rootView.findViewById(R.id.tv_bmi_value);

        bmiEditText = rootView.findViewById(R.id.tv_bmi_edit_text);
        bmiEditText.setOnClickListener(this);

        bmiLayout = rootView.findViewById(R.id.fl_bmi_layout);
        bmiLayout.setOnClickListener(this);

        weightText = rootView.findViewById(R.id.tv_weight_text);
        startWeightText = rootView.findViewById(R.id.tv_start_weight_text);
        currentWeightText = rootView.findViewById(R.id.tv_current_weight_text);
        changedWeightText = rootView.findViewById(R.id.tv_changed_weight_text);

        // Needs bmiRect, bmiCard, bmiDrawLayout, bmiDescText, bmiValueText and bmiEditText, all
        // found above. updateBmiView also needs triangleView, found at the start of this block.
        updateBmiVisibility();
        if (hasBmi) {
            updateBmiView();
        }

        changeImage = rootView.findViewById(R.id.iv_change_image);
        startWeightNumber = rootView.findViewById(R.id.tv_start_weight_number);
        currentWeightNumber = rootView.findViewById(R.id.tv_current_weight_number);
        changedWeightNumber = rootView.findViewById(R.id.tv_changed_weight_number);

        startWeightNumber.setOnClickListener(this);

        // Must follow the lookups of changeImage and the three number views just above, since it
        // writes to all four.
        updateWeightSummary();

        weightChart = rootView.findViewById(R.id.weight_chat);
        // weightChart has to be assigned before updateChart. At this point chartType is still the
        // week default.
        updateChart();

        // 周月年等按钮
        weekLayout = rootView.findViewById(R.id.rl_week_layout);
        monthLayout = rootView.findViewById(R.id.rl_month_layout);
        yearLayout = rootView.findViewById(R.id.rl_year_layout);
        allLayout = rootView.findViewById(R.id.rl_all_layout);

        weekLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        allLayout.setOnClickListener(this);

        weekText = rootView.findViewById(R.id.tv_week_text);
        monthText = rootView.findViewById(R.id.tv_month_text);
        yearText = rootView.findViewById(R.id.tv_year_text);
        allText = rootView.findViewById(R.id.tv_all_text);
        enterWeightText = rootView
                .findViewById(R.id.tv_enter_weight_text);
        enterWeightLayout = rootView
                .findViewById(R.id.rl_enter_weight);
        enterWeightLayout.setOnClickListener(this);

        // Highlights the week button and sets chartType to week, consistent with the chart drawn
        // above.
        selectPeriod(weekLayout);

        LinearLayout buttonsLayout = rootView
                .findViewById(R.id.ll_btns_layout);

        // --------------- Ad --------------
        nativeAdContainer = rootView.findViewById(R.id.native_ad_weight);

        // Any exception thrown while requesting the ad is swallowed, so the layout is still
        // returned.
        try {
            loadNativeAd();
        } catch (Exception e) {
        }
        Typeface tp_bold = Typeface.createFromAsset(e().getAssets(),
                "font/AILERON-BOLD.OTF");
        // The bold face goes only to the weight heading. Every other label listed below gets the
        // semibold face.
        weightText.setTypeface(tp_bold);
        Typeface tp_semibold = Typeface.createFromAsset(e().getAssets(),
                "font/AILERON-SEMIBOLD.OTF");
        startWeightText.setTypeface(tp_semibold);
        currentWeightText.setTypeface(tp_semibold);
        changedWeightText.setTypeface(tp_semibold);
        weekText.setTypeface(tp_semibold);
        monthText.setTypeface(tp_semibold);
        yearText.setTypeface(tp_semibold);
        allText.setTypeface(tp_semibold);
        enterWeightText.setTypeface(tp_semibold);
        return rootView;
    }

    /**
     * Resets firstRecord and latestRecord to null before reading, so an empty result leaves both
     * null. The summary and BMI clicks then fall back to 0. latestWeight is not reset in that
     * case.
     */
    public final void loadRecords() {
        records = null;
        records = DBManager.readAllWeightRecord(weightDb);

        firstRecord = null;
        latestRecord = null;
        if (records.size() > 0) {
            firstRecord = records.get(0);
            // 初始化最新体重
            latestRecord = records.get(records.size() - 1);
            // latestWeight is the weight field of the latest record. It is the default weight for new
            // entries and the weight saveBmi uses after an entry.
            latestWeight = latestRecord.weight;
        }
    }

    /**
     * Receives the weight popup's result through WeightInputDelegate. Like BmiInputHandler, it
     * nulls the popup field after both cancel and save.
     */
    class WeightEntryListener implements WeightInputListener {

        public WeightEntryListener() {
        }

        @Override
        public void onCancel() {
            weightEntryPopup.dismiss();
            weightEntryPopup = null;
        }

        /**
         * Saves at the chosen date, so picking an existing day replaces that day's record. The BMI
         * is then recomputed from latestWeight. For example, entering a weight for a day earlier
         * than the last record leaves latestWeight at the last record's weight, so the BMI does
         * not change from the new entry.
         */
        @Override
        public void onSave(int weight, int type, Calendar date) {
            saveWeightRecord(ProgressWeightFragment.this, weight, type, date);
            weightEntryPopup.dismiss();
            weightEntryPopup = null;
            loadRecords();
            updateWeightSummary();
            updateChart();
            // Uses the stored height. If height is 0, saveBmi sets hasBmi to false and the
            // following updateBmiVisibility hides the card.
            saveBmi(ProgressWeightFragment.this, latestWeight, height, heightUnit);
            updateBmiVisibility();
            // Runs even when hasBmi is false. With bmi at 0 the clamp puts the marker at the start
            // of the lowest band.
            updateBmiView();

        }
    }

    /**
     * In the true branch the value text is refreshed from bmi. The false branch leaves
     * bmiValueText as it was and only swaps which views are visible.
     */
    public final void updateBmiVisibility() {
        if (hasBmi == true) {
            bmiRect.setVisibility(View.INVISIBLE);
            bmiCard.setVisibility(View.VISIBLE);
            bmiDrawLayout.setVisibility(View.VISIBLE);
            bmiDescText.setVisibility(View.VISIBLE);
            // String.format without a Locale uses the default locale, so the decimal separator
            // follows the device setting. For example, 22.9 may show as 22,9.
            bmiValueText
                    .setText(String.format("%.1f", ProgressWeightFragment.this.bmi));
            bmiValueText.setTextColor(Q.bmiColor(bmi));
            bmiEditText.setVisibility(View.VISIBLE);
        } else {
            bmiRect.setVisibility(View.VISIBLE);
            bmiCard.setVisibility(View.INVISIBLE);
            bmiDrawLayout.setVisibility(View.INVISIBLE);
            bmiDescText.setVisibility(View.INVISIBLE);
            bmiEditText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the selected state and colour of all four period buttons, then highlights the one
     * passed in and sets the matching chartType. A view that is none of the four leaves every
     * button cleared and chartType unchanged. It does not redraw the chart; callers call
     * updateChart.
     */
    public final void selectPeriod(RelativeLayout selectedLayout) {
        // Reset.
        weekLayout.setSelected(false);
        monthLayout.setSelected(false);
        yearLayout.setSelected(false);
        allLayout.setSelected(false);
        weekText.setTextColor(v().getColor(R.color.calender_text_light));
        monthText.setTextColor(v().getColor(R.color.calender_text_light));
        yearText.setTextColor(v().getColor(R.color.calender_text_light));
        allText.setTextColor(v().getColor(R.color.calender_text_light));
        // Select
        if (selectedLayout == weekLayout) {
            weekLayout.setSelected(true);
            weekText.setTextColor(v().getColor(R.color.white));
            chartType = RangeType.eWeekType;
        } else if (selectedLayout == monthLayout) {
            monthLayout.setSelected(true);
            monthText.setTextColor(v().getColor(R.color.white));
            chartType = RangeType.eMonthType;
        } else if (selectedLayout == yearLayout) {
            yearLayout.setSelected(true);
            yearText.setTextColor(v().getColor(R.color.white));
            chartType = RangeType.eYearType;
        } else if (selectedLayout == allLayout) {
            allLayout.setSelected(true);
            allText.setTextColor(v().getColor(R.color.white));
            chartType = RangeType.eAllType;
        }
    }

    /**
     * Builds an ad loader for AdHelper.weightNativeAdUnitId, registers a native ad loaded listener
     * and an ad listener, each holding this fragment, then requests one ad. A RemoteException
     * during either registration is only logged, and the build continues without that listener.
     */
    public void loadNativeAd() {
        j activity = e();
        String adUnitId = AdHelper.weightNativeAdUnitId;
        Q.requireNonNull(activity, "context cannot be null");
        zzux builder = zzuo.zzcdg.zzcdi.zzb(activity, adUnitId, new zzaje());
        ListAdLoadedListener adLoadedListener = new ListAdLoadedListener(this);
        try {
            builder.zza(new zzadb(adLoadedListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        ListAdListener adListener = new ListAdListener(this);
        try {
            builder.zzb(new zztl(adListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, builder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
            adLoader = null;
        }
        // Reached only after the build attempt. The whole method runs inside the try block in a().
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns the ad container field of the given fragment for code that holds only a fragment
     * reference.
     */
    public static FrameLayout getNativeAdContainer(ProgressWeightFragment fragment) {
        return fragment.nativeAdContainer;
    }

    /**
     * Forwards to populateNativeAd on the given fragment.
     */
    public static void bindNativeAd(ProgressWeightFragment fragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        fragment.populateNativeAd(nativeAd, adView);
    }

    /**
     * Registers the four asset views by id from the ad layout, copies the ad's headline, body and
     * call-to-action text into them, and shows or hides the icon. setNativeAd runs last, after all
     * asset views are registered and filled.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd,
                                       UnifiedNativeAdView adView) {

        nativeAd.getVideoController().a(new ListVideoCallback(this));

        // Update the native ad view with the
        // payload assets.

        // Set asset views in native ad.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd
                .getCallToAction());

        // If app icon has loaded successfully, show it.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

    }

    /**
     * Reads records, unitType and chartType as they are now. Call loadRecords and selectPeriod
     * first when those should change.
     */
    public final void updateChart() {
        weightChart.setData(records, unitType, chartType);
    }

    /**
     * Missing records count as 0. Conversion happens before the subtraction, so the change is the
     * difference of the displayed values. For example, start 7000 and current 6800 give a change
     * of -200, which shows the down arrow. Equal values hide the arrow.
     */
    public final void updateWeightSummary() {
        int startWeight = 0, currentWeight = 0, changedWeight = 0;
        if (firstRecord != null) {
            startWeight = firstRecord.weight;
        }
        if (latestRecord != null) {
            currentWeight = latestRecord.weight;
        }
        if (unitType != 1) {
            startWeight = DBManager.lbsToKg(startWeight);
            currentWeight = DBManager.lbsToKg(currentWeight);
        }
        changedWeight = currentWeight - startWeight;

        if (changedWeight > 0) {
            changeImage.setImageDrawable(v().getDrawable(
                    R.drawable.weight_up));
            changeImage.setVisibility(View.VISIBLE);
        } else if (changedWeight < 0) {
            changeImage.setImageDrawable(v().getDrawable(
                    R.drawable.weight_down));
            changeImage.setVisibility(View.VISIBLE);
        } else {
            changeImage.setVisibility(View.INVISIBLE);
        }

        startWeightNumber.setText(DBManager
                .realWeightIntToFloatString(startWeight));
        currentWeightNumber.setText(DBManager
                .realWeightIntToFloatString(currentWeight));
        changedWeightNumber.setText(DBManager
                .realWeightIntToFloatString(changedWeight));
    }

    public final void updateBmiView() {
        String sizeType = "";
        double bmiValue = bmi;
        // Categories: below 18.5 is under weight, 18.5 to below 25 healthy, 25 to below 30 over
        // weight, 30 and above obesity.
        if (bmiValue < 16.0 || (bmiValue >= 16.0 && bmiValue < 18.5)) {
            sizeType = "Under Weight";
        } else if (bmiValue >= 18.5 && bmiValue < 25.0) {
            sizeType = "Healthy Weight";
        } else if (bmiValue >= 25.0 && bmiValue < 30) {
            sizeType = "Over Weight";
        } else if (bmiValue >= 30) {
            sizeType = "Obesity";
        }

        bmiDescText.setText(sizeType);

        // Used as the width of the description label when centring and clamping it below.
        float descWidth = v().getDimension(R.dimen.x110) - 50.0F;

        // Limits the marker to the 16 to 40 range. For example, 45 becomes 40 and 12 becomes 16. A
        // NaN bmi fails the first test and is clamped to 40 as well.
        float clampedBmi = 0;
        if (bmi <= 40.0f) {
            clampedBmi = bmi;
        } else {
            clampedBmi = 40.0f;
        }
        if (clampedBmi < 16) {
            clampedBmi = 16.0f;
        }
        // Each band maps its BMI range linearly onto a start dimension plus a fraction of a span
        // dimension. Each band's start plus span names the next band's start: x30+x30 gives x60,
        // x60+x42 gives x102, up to x270+x144 giving x414, the width used to clamp the label. For
        // example, a bmi of 21.75 gives ratio (21.75-18.5)/6.5 = 0.5, so the marker sits at x102
        // plus half of x96.
        float indicatorX;
        if (clampedBmi <= 17.0f) {
            float ratioNum = (clampedBmi - 16.0f) / 1.0f;
            float bandStartX = v().getDimensionPixelSize(R.dimen.x30);
            float bandSpan = v().getDimensionPixelSize(R.dimen.x30);
            bmiIndicatorX = bandStartX + ratioNum * bandSpan;
            indicatorX = bmiIndicatorX;
        } else if (clampedBmi >= 17.0f && clampedBmi < 18.5) {
            float ratioNum = (clampedBmi - 17.0f) / 1.5f;
            float bandStartX = v().getDimensionPixelSize(R.dimen.x60);
            float bandSpan = v().getDimensionPixelSize(R.dimen.x42);
            bmiIndicatorX = bandStartX + ratioNum * bandSpan;
            indicatorX = bmiIndicatorX;
        } else if (clampedBmi >= 18.5 && clampedBmi < 25) {

            float ratioNum = (clampedBmi - 18.5f) / 6.5f;
            float bandStartX = v().getDimensionPixelSize(R.dimen.x102);
            float bandSpan = v().getDimensionPixelSize(R.dimen.x96);
            bmiIndicatorX = bandStartX + ratioNum * bandSpan;
            indicatorX = bmiIndicatorX;
        } else if (clampedBmi >= 25.0 && clampedBmi < 30.0) {
            float ratioNum = (clampedBmi - 25.0f) * 1.0f / 5.0f;
            float bandStartX = v().getDimensionPixelSize(R.dimen.x198);
            float bandSpan = v().getDimensionPixelSize(R.dimen.x72);
            bmiIndicatorX = bandStartX + ratioNum * bandSpan;
            indicatorX = bmiIndicatorX;
        } else if (clampedBmi >= 30.0f) {
            float ratioNum = (clampedBmi - 30.0f) / 10.0f;
            float bandStartX = v().getDimensionPixelSize(R.dimen.x270);
            float bandSpan = v().getDimensionPixelSize(R.dimen.x144);
            bmiIndicatorX = bandStartX + ratioNum * bandSpan;
            indicatorX = bmiIndicatorX;
        } else {
            // Not a number: the previous indicator position is kept
            indicatorX = bmiIndicatorX;
        }

        int descriptionWidth = (int) descWidth;
        // The marker's left edge is the computed position shifted left by the x10 dimension. The
        // same value becomes the triangle's left margin below.
        int indicatorLeft = (int) indicatorX
                - v().getDimensionPixelSize(R.dimen.x10);
        // Centres the label on indicatorLeft. For example, indicatorLeft 300 and width 100 give x
        // = 250, and any negative result is raised to 0.
        int x = indicatorLeft - descriptionWidth / 2;
        if (x < 0) {
            x = 0;
        }
        float endX = v().getDimensionPixelSize(R.dimen.x414)
                - descWidth;
        // When the label would run past x414, it is moved so that its right edge ends exactly at
        // x414.
        if (x > endX) {
            x = v().getDimensionPixelSize(R.dimen.x414) - descriptionWidth;
        }

        int color = Q.bmiColor(bmi);

        // Only the left margin of the label changes. Its top, right and bottom margins are kept.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bmiDescText.getLayoutParams();
        params.setMargins(x, params.topMargin, params.rightMargin,
                params.bottomMargin);
        bmiDescText.setLayoutParams(params);

        // The cast requires the label background to be a GradientDrawable. Its fill takes the same
        // Q.bmiColor as the triangle.
        GradientDrawable drawable = (GradientDrawable) bmiDescText
                .getBackground();
        drawable.setColor(color);

        RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) triangleView
                .getLayoutParams();
        // The triangle takes the label's top, right and bottom margins rather than its own, so
        // only its left margin follows the marker.
        indicatorParams.setMargins(indicatorLeft,
                params.topMargin, params.rightMargin, params.bottomMargin);
        triangleView.setFillColor(color);
        triangleView.setLayoutParams(indicatorParams);
        triangleView.invalidate();
    }

    @Override
    public void L() {
        super.L();
    }

    /**
     * Static helper used by both popups. It sets the fragment's unitType, splits the date into
     * year, 1-based month and day, and updates the day's record if DBManager.find reports one,
     * otherwise inserts a new one. It then stores the unit with apply, which writes in the
     * background. Records are not reloaded here; callers call loadRecords next.
     */
    public static void saveWeightRecord(ProgressWeightFragment fragment, int weight, int unit,
                                        Calendar date) {
        fragment.unitType = unit;
        int year = date.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the +1 gives January as 1.
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DATE);
        boolean isFound = DBManager.find(fragment.weightDb, fragment.k(),
                year, month, day);
        if (isFound) {
            DBManager.update(fragment.weightDb, year, month, day, weight);
        } else {
            DBManager.insert(fragment.weightDb, year, month, day, weight);
        }
        SharedPreferences.Editor weightEdit = fragment.appPrefs.edit();
        weightEdit.putInt(PreferenceKeys.weightUnitData, unit);
        weightEdit.apply();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_bmi_edit_text:
                // The BMI popup opens with the latest record's weight, or 0 when there are no
                // records.
                int bmiWeight = 0;
                if (latestRecord != null) {
                    bmiWeight = latestRecord.weight;
                } else if (firstRecord != null) {
                    bmiWeight = firstRecord.weight;
                }
                ProgressWeightFragment.this.showBmiPopup(bmiWeight);
                EventsHelper.Holder.INSTANCE.sendEvent("progress_bmi_edit");
                break;
            case R.id.fl_bmi_layout:
                int startWeightBmi = 0;
                if (latestRecord != null) {
                    startWeightBmi = latestRecord.weight;
                } else if (firstRecord != null) {
                    startWeightBmi = firstRecord.weight;
                }
                ProgressWeightFragment.this.showBmiPopup(startWeightBmi);
                EventsHelper.Holder.INSTANCE.sendEvent("progress_bmi_calculate");
                break;
            case R.id.tv_start_weight_number:
                EventsHelper.Holder.INSTANCE.sendEvent("progress_weight_change_start");
                Calendar date;
                int defaultWeight = 0;
                // The start weight is edited on its own date. With no records, the popup opens at
                // Q.now() with weight 0.
                if (firstRecord != null) {
                    date = firstRecord.toCalendar();
                    defaultWeight = firstRecord.weight;
                } else {
                    date = Q.now();
                }

                showWeightEntryPopup(date, defaultWeight);
                break;
            // The period cases set chartType through selectPeriod and then again explicitly,
            // redraw the chart, and log the chosen period.
            case R.id.rl_week_layout:
                selectPeriod(weekLayout);
                chartType = RangeType.eWeekType;
                updateChart();
                sendChoiceEvent("progress_weight_change_view", "week");
                break;
            case R.id.rl_month_layout:
                selectPeriod(monthLayout);
                chartType = RangeType.eMonthType;
                updateChart();
                sendChoiceEvent("progress_weight_change_view", "month");
                break;
            case R.id.rl_year_layout:
                selectPeriod(yearLayout);
                chartType = RangeType.eYearType;
                updateChart();
                sendChoiceEvent("progress_weight_change_view", "year");
                break;
            case R.id.rl_all_layout:
                selectPeriod(allLayout);
                chartType = RangeType.eAllType;
                updateChart();
                sendChoiceEvent("progress_weight_change_view", "all");
                break;
            // A new entry defaults to Q.now() and latestWeight. Both apply only if the popup has
            // to be built.
            case R.id.rl_enter_weight:
                EventsHelper.Holder.INSTANCE.sendEvent("progress_weight_enter_new");
                showWeightEntryPopup(Q.now(), latestWeight);
                break;
            default:
                break;
        }
    }

    /**
     * Logs one event with a single user_choice parameter. The log line reads, for example,
     * "progress_weight_change_view | user_choice=week".
     */
    public final void sendChoiceEvent(String eventName, String choice) {
        Bundle params = new Bundle();
        params.putString("user_choice", choice);
        EventsHelper.Holder.INSTANCE.sendEventAndLog(eventName, params, eventName + " | user_choice=" + choice);
    }

    /**
     * Static helper that stores the height and unit on the fragment, converts the weight, and
     * computes bmi as kilograms over metres squared, rounded to one decimal. For example, if
     * kgWeight is 70 and height is 175, then 70 / (1.75 × 1.75) = 22.857. Then (int)(228.57 + 0.5)
     * = 229, times 0.1 gives 22.9. It always ends by sending the progress_bmi_calculate_save
     * event.
     */
    public static void saveBmi(ProgressWeightFragment fragment, int weight, int cmHeight, int heightUnit) {
        fragment.height = cmHeight;
        fragment.heightUnit = heightUnit;
        float kgWeight = DBManager.lbsToKg(weight) / 100.0f;
        String bmiForm;
        String bmiResult;

        // A height of zero or less clears the BMI and hasBmi. The height is then not written to
        // prefs, but the height unit still is.
        if (fragment.height > 0) {
            float scale = fragment.height / 100.0f;
            fragment.bmi = kgWeight / (scale * scale);
            // Adding 0.5 before truncating to int rounds halves upward for positive values.
            // Multiplying by 0.1f can leave float noise such as 22.900002, which the %.1f format
            // hides.
            fragment.bmi = (int) (fragment.bmi * 10 + 0.5f) * 0.1f;

            fragment.hasBmi = true;
            SharedPreferences.Editor bmiEdit = fragment.bmiPrefs.edit();
            bmiEdit.putBoolean(PreferenceKeys.isSettingBmiData, true);
            bmiEdit.putInt(PreferenceKeys.bmiSizeUnitData, fragment.heightUnit);
            bmiEdit.putFloat(PreferenceKeys.bmiValueData, fragment.bmi);
            bmiEdit.putInt(PreferenceKeys.bmiCmHeightData, fragment.height);


            bmiEdit.apply();
            bmiResult = Q.formatBmi(fragment.bmi);
            bmiForm = "not_empty";
        } else {
            fragment.bmi = 0.0f;
            fragment.hasBmi = false;
            SharedPreferences.Editor bmiEdit = fragment.bmiPrefs.edit();
            bmiEdit.putBoolean(PreferenceKeys.isSettingBmiData, false);
            bmiEdit.putInt(PreferenceKeys.bmiSizeUnitData, fragment.heightUnit);
            bmiEdit.apply();
            bmiResult = Q.formatBmi(fragment.bmi);
            bmiForm = "empty";
        }
        fragment.sendBmiEvent("progress_bmi_calculate_save", bmiForm, bmiResult);
    }

    /**
     * Logs one event with the bmi_form and bmi_result parameters and a matching "name | bmi_form=…
     * | bmi_result=…" log line.
     */
    public final void sendBmiEvent(String eventName, String bmiForm, String bmiResult) {
        Bundle params = new Bundle();
        params.putString("bmi_form", bmiForm);
        params.putString("bmi_result", bmiResult);
        EventsHelper.Holder.INSTANCE.sendEventAndLog(eventName, params, eventName + " | bmi_form=" + bmiForm
                + " | bmi_result=" + bmiResult);
    }

    /**
     * Same pattern as showBmiPopup, but with PopupDimDismissListener and the smaller y100 offset.
     * date and weight are used only when the popup is built. WeightEntryListener nulls the field
     * after cancel and save, so those paths rebuild the popup with new values.
     */
    public final void showWeightEntryPopup(Calendar date, int weight) {
        j activity = e();
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.4f;
        activity.getWindow().setAttributes(params);
        if (weightEntryPopup == null) {
            weightEntryListener = new WeightEntryListener();
            WeightInputView menuView = new WeightInputView(k(), date, weight, unitType,
                    new WeightInputDelegate(weightEntryListener));
            weightEntryPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            weightEntryPopup.setTouchable(true);
            weightEntryPopup.setOutsideTouchable(false);
            weightEntryPopup.setAnimationStyle(R.style.popupwindowannimo_bootom);
            weightEntryPopup.setOnDismissListener(new PopupDimDismissListener(weightEntryPopup, activity));
        }
        int yOffset = v().getDimensionPixelSize(R.dimen.y100);
        weightEntryPopup.showAtLocation(e().getWindow().getDecorView(), Gravity.CENTER, 0, -yOffset);
        InputMethodManager imm = (InputMethodManager) k().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
