/*
 * Builds the progress calendar screen: the view-creating method a wires the arrow buttons and a
 * month pager that opens on its last position, reads saved day records from shared preferences
 * into DataManager.calendarRecordList, then counts streaks and totals from that list and requests
 * a native ad. The pager's MonthPageListener and CalendarAdLoadedListener reach the fragment's
 * state through the static accessors, updating previousPage, skipNextEvent and the ad container.
 * updateMonthLabel and onClick use the views found in a, so they rely on a having run first.
 */
package app.calendar.progress;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.AdHelper;
import app.calendar.ui.MonthPagerAdapter;
import app.calendar.ui.WeekAdapter;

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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.customcalendar.MyGridView;
import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.Record;

/**
 *
 * calendar
 */
public class ProgressCalendarFragment extends b.k.a.h implements View.OnClickListener {

    /**
     * Preferences file named "calender", read in a; null until then.
     */
    public SharedPreferences calendarPrefs;
    /**
     * Length of the run of matching days that reaches today or yesterday; 0 when no such run
     * exists.
     */
    public int currentStreak = 0;

    public ImageButton nextButton;
    public ImageButton previousButton;

    public TextView monthNameView;
    public TextView bestStreakView;
    public TextView currentStreakView;
    public TextView totalView;
    public TextView workoutsView;
    public TextView minutesView;
    public TextView caloriesView;
    public TextView workoutLabelView;
    public TextView minutesLabelView;
    public TextView caloriesLabelView;
   /**
    * Holds at most the one ad layout added by CalendarAdLoadedListener, which clears it before
    * each add.
    */
   public FrameLayout nativeAdContainer;

    /**
     * Sums over every day record: workouts counts Record entries, while minutes and calories add
     * up each record's values.
     */
    public int totalWorkouts;
    public int totalMinutes;
    public int totalCalories;

    public ViewPager calendarPager;

    /**
     * Starts true so the first position MonthPageListener receives sends no change-month event;
     * after that call it stays false.
     */
    public boolean skipNextEvent = true;
    /**
     * runningStreak counts the run being scanned; bestStreak keeps the largest run found.
     */
    public int runningStreak = 0;
    public int bestStreak = 0;
    /**
     * Last position given to MonthPageListener, used to tell a real month change from a repeat of
     * the same position.
     */
    public int previousPage;
    /**
     * Raw JSON read from preferences; the empty default when nothing was saved.
     */
    public String savedCalendarJson = null;

    /**
     * These static accessors let MonthPageListener and CalendarAdLoadedListener read and write the
     * fragment's state; each setter returns the value it stored.
     */
    public static int setPreviousPage(ProgressCalendarFragment fragment, int page) {
        return fragment.previousPage = page;
    }

    /**
     * Called by CalendarAdLoadedListener once an ad arrives.
     */
    public static void populateAdViews(ProgressCalendarFragment fragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        fragment.populateNativeAd(nativeAd,adView);
       }

   public static boolean isSkipNextEvent(ProgressCalendarFragment fragment){
        return fragment.skipNextEvent;
    }

   public static boolean setSkipNextEvent(ProgressCalendarFragment fragment,boolean value){
        return fragment.skipNextEvent = value;
    }

   public static int getPreviousPage(ProgressCalendarFragment fragment) {
        return fragment.previousPage;
    }

    /**
     *
     * @param position month position
     */
   public static void showMonthAt(ProgressCalendarFragment fragment, int position) {
        fragment.updateMonthLabel(position);
    }

   public static FrameLayout getNativeAdContainer(ProgressCalendarFragment fragment) {
        return fragment.nativeAdContainer;
    }

    /**
     * Listener on calendarPager; only b does work, and the other two callbacks are empty.
     */
    class MonthPageListener implements ViewPager.f_2 {
        public MonthPageListener() {}

        @Override
        public void b(int position) {
            // The first call only clears the flag, so no event is sent for it.
            if (ProgressCalendarFragment.isSkipNextEvent(ProgressCalendarFragment.this)) {
                ProgressCalendarFragment.setSkipNextEvent(ProgressCalendarFragment.this, false);
            } else {
                // An event goes out only when the position differs from the last one, so a
                // repeated position is not counted as a month change.
                if (ProgressCalendarFragment.getPreviousPage(ProgressCalendarFragment.this) != position) {
                    EventsHelper.EventsHelperHolder.INSTANCE.sendEvent("progress_calendar_change_month");
                }
            }
            // Stored and shown on every call, including the skipped first one, so previousPage and
            // the label always match the latest position.
            ProgressCalendarFragment.setPreviousPage(ProgressCalendarFragment.this, position);
            ProgressCalendarFragment.showMonthAt(ProgressCalendarFragment.this, position);
        }

        @Override
        public void a(int value) {}

        @Override
        public void a(int position, float offset, int offsetPixels) {}
    }

    public ProgressCalendarFragment() {}

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment machinery adds the
        // returned view itself.
        View rootView = inflater.inflate(R.layout.progress_calendar, container, false);
        bestStreakView = rootView.findViewById(R.id.tv_bestlink_number);
        currentStreakView = rootView.findViewById(R.id.tv_curlink_number);
        ((MyGridView)rootView.findViewById(R.id.week_grid_view)).setAdapter(new WeekAdapter(k()));
        monthNameView = rootView.findViewById(R.id.tv_month_name_value);
        totalView = rootView.findViewById(R.id.tv_total_id);
        previousButton = rootView.findViewById(R.id.ib_previous);
        previousButton.setOnClickListener(this);
        nextButton = rootView.findViewById(R.id.ib_next);
        nextButton.setOnClickListener(this);
        workoutsView = rootView.findViewById(R.id.tv_workout_number);
        minutesView = rootView.findViewById(R.id.tv_minute_number);
        caloriesView = rootView.findViewById(R.id.tv_calories_number);
        workoutLabelView = rootView.findViewById(R.id.tv_workout_text);
        minutesLabelView = rootView.findViewById(R.id.tv_minute_text);
        caloriesLabelView = rootView.findViewById(R.id.tv_calories_text);
        nativeAdContainer = rootView.findViewById(R.id.native_ad_calender);
        // Bold face for the total and semibold for the three labels, both loaded from the app's
        // assets.
        Typeface typeface = Typeface.createFromAsset(e().getAssets(), "font/AILERON-BOLD.OTF");
        totalView.setTypeface(typeface);
        typeface = Typeface.createFromAsset(e().getAssets(), "font/AILERON-SEMIBOLD.OTF");
        workoutLabelView.setTypeface(typeface);
        minutesLabelView.setTypeface(typeface);
        caloriesLabelView.setTypeface(typeface);
        // Empty hook, run with the root view before the pager is set up.
        onViewReady(rootView);
        calendarPager = rootView.findViewById(R.id.viewpage_calendar);
        calendarPager.setAdapter(new MonthPagerAdapter(j()));
        // the last page is the current month
        calendarPager.a(Integer.MAX_VALUE - 1, false);
        calendarPager.setOffscreenPageLimit(0);
        // The listener is added only after the starting page is set, so the label for that page is
        // set directly on the next line.
        calendarPager.a(new MonthPageListener());
        // Shows the current month: at position Integer.MAX_VALUE - 1 the month offset in
        // updateMonthLabel is 0.
        updateMonthLabel(Integer.MAX_VALUE - 1);
        DataManager.isChangedCalendarRecordList = false;
        // The saved records are loaded before the streaks and totals below are counted from them.
        try {
            // Mode 0 is the private mode; a missing key yields the empty default, and any parse
            // failure is swallowed, so DataManager.calendarRecordList keeps its previous contents
            // in both cases.
            calendarPrefs = e().getSharedPreferences("calender", 0);
            Gson jsonParser = new Gson();
            savedCalendarJson = calendarPrefs.getString("calender_value_save", "");
            if (savedCalendarJson != "") {
                // The TypeToken subclass keeps the ArrayList<CalendarRecord> element type that
                // erasure would otherwise drop, so Gson builds CalendarRecord objects.
                Type recordListType = new CalendarRecordListToken(this).getType();
                DataManager.calendarRecordList = jsonParser.fromJson(this.savedCalendarJson, recordListType);
            }
        } catch (Exception e) {
        }
        // Each record is compared with today and yesterday to decide whether its run is the
        // current one.
        Calendar today = Q.now();
        Calendar yesterday = Q.addDays(today, -1);
        // currentStreak and runningStreak restart at 0 on each build, while bestStreak keeps its
        // earlier value.
        currentStreak = 0;
        runningStreak = 0;
        boolean reachesToday = false;
        // runs of consecutive days; the current streak is the run that reaches today or yesterday
        for (int i = 0; i < DataManager.calendarRecordList.size(); i++) {
            // Index 0 has no predecessor and is skipped; runs are found only between neighbours in
            // list order, so the list must be sorted by ascending date.
            if (i > 0) {
                CalendarRecord record = DataManager.calendarRecordList.get(i);
                // Trace with three records, each matching the one before it, the last matching
                // today: at i=1 runningStreak goes from 0 to 2, and at i=2 it becomes 3, raises
                // bestStreak and sets currentStreak to 3. A record that matches neither neighbour
                // never raises runningStreak above 0.
                if (DataManager.calendarRecordList.get(i - 1).isEqual(Q.addDays(record.getCalendar(), -1))) {
                    // A first match counts both days, which is why it jumps to 2 rather than 1.
                    runningStreak = (runningStreak == 0) ? 2 : runningStreak + 1;
                    if (runningStreak > bestStreak) {
                        bestStreak = runningStreak;
                    }
                    if ((record.isEqual(today)) || (record.isEqual(yesterday))) {
                        currentStreak = runningStreak;
                        reachesToday = true;
                    }
                    // Once a run has reached today or yesterday, each later matching record in the
                    // same run keeps currentStreak equal to the growing count.
                    if (reachesToday) {
                        currentStreak = runningStreak;
                    }
                } else {
                    // A gap ends the run; currentStreak keeps its last value, because only
                    // reachesToday is cleared.
                    runningStreak = 0;
                    reachesToday = false;
                }
            }
        }
        bestStreakView.setText(String.valueOf(bestStreak));
        currentStreakView.setText(String.valueOf(currentStreak));
        // Any exception from loadNativeAd is swallowed so the totals below are still computed.
        try {
            loadNativeAd();
        } catch (Exception e) {
        }
        // Reset so each build counts from zero.
        totalWorkouts = 0;
        totalMinutes = 0;
        totalCalories = 0;
        // An exception from any record stops the loop, and the sums gathered up to that point are
        // still shown.
        try {
            for (int i = 0; i < DataManager.calendarRecordList.size(); i++) {
                ArrayList<Record> records = DataManager.calendarRecordList.get(i).getRecords();
                // Each Record of a day counts as one workout; for example, two days holding 2 and
                // 1 records give 3.
                totalWorkouts =  (totalWorkouts + records.size());
                for (int recordIndex = 0; recordIndex < records.size(); recordIndex++) {
                    Record record = records.get(recordIndex);
                    totalMinutes =  (totalMinutes +  record.getMinute().intValue());
                    totalCalories =  (totalCalories + record.getCalorie().intValue());
                }
            }
        } catch (Exception e) {
        }
        try {
            workoutsView.setText(String.valueOf(totalWorkouts));
            minutesView.setText(String.valueOf(totalMinutes));
            caloriesView.setText(String.valueOf(totalCalories));
        } catch (Exception e) {
        }
        return rootView;
    }

    /**
     * Shows the month of the given pager position and the arrow buttons that fit it.
     * @param position pager position
     */
    public final void updateMonthLabel(int position) {
        // Only the arrow at an end is hidden, and the other keeps whatever visibility it had; both
        // are shown again at any middle position.
        if (position == Integer.MAX_VALUE - 1) {
            nextButton.setVisibility(View.INVISIBLE);
        } else if (position == 0){
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            previousButton.setVisibility(View.VISIBLE);
        }
        Calendar today = Q.now();
        Calendar month = Calendar.getInstance();
        month.setTime(today.getTime());
        // Each step back from the last position is one month back: with today in March, position
        // Integer.MAX_VALUE - 3 gives an offset of -2 and shows January.
        month.add(Calendar.MONTH, -(Integer.MAX_VALUE - 1 - position));
        // Calendar.MONTH is zero-based, so one is added before the name lookup.
        int monthNumber = month.get(Calendar.MONTH) + 1;
        int year = month.get(Calendar.YEAR);
        monthNameView.setText(c.a.a.a.a.b(Q.monthName(monthNumber), " ").append(String.valueOf(year)).toString());
        Typeface typeface = Typeface.createFromAsset(e().getAssets(), "font/AILERON-SEMIBOLD.OTF");
        monthNameView.setTypeface(typeface);
    }

    /**
     * Builds an ad loader for AdHelper.nativeAdUnitId with CalendarAdLoadedListener and
     * CalendarAdListener wrapped in, then sends one request. Each RemoteException while attaching
     * or building is logged and setup carries on.
     */
    public void loadNativeAd() {
        b.k.a.j activity = e();
        c.f.b.a.a.b_2 adLoader = null;
        Q.requireNonNull(activity, "context cannot be null");
        zzux adLoaderBuilder = zzuo.zzcdg.zzcdi.zzb(activity, AdHelper.nativeAdUnitId, new zzaje());
        CalendarAdLoadedListener adLoadedListener = new CalendarAdLoadedListener(this);
        try {
            adLoaderBuilder.zza(new zzadb(adLoadedListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        CalendarAdListener adListener = new CalendarAdListener(this);
        try {
            adLoaderBuilder.zzb(new zztl(adListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }
        try {
            adLoader = new c.f.b.a.a.b_2(activity, adLoaderBuilder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
        }
        adLoader.a(new AdRequest.a_2().a());
    }

    /**
     * Fills the native ad view with the content of the ad.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Registers CalendarVideoCallback, whose onVideoEnd does nothing.
        nativeAd.getVideoController().a(new CalendarVideoCallback(this));
        // The asset views are looked up and registered before they are filled, and setNativeAd
        // runs last, once all of them are in place.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView)adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)adView.getBodyView()).setText(nativeAd.getBody());
        ((Button)adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // With no icon the view is hidden; otherwise the drawable is set and the view is made
        // visible again.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    public void onViewReady(View view) {}

    @Override
    public void onClick(View view) {
        // Any other id does nothing, and no bounds check is made, because updateMonthLabel hides
        // the arrow at the matching end.
        switch (view.getId()) {
        case R.id.ib_next: {
            calendarPager.a(1 + calendarPager.getCurrentItem(), true);
            return;
        }
        case R.id.ib_previous: {
            calendarPager.a(calendarPager.getCurrentItem() - 1, true);
            return;
        }
        }
    }

}
