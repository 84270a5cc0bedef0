/*
 * Shows the records saved for one calendar day, chosen by year, month and day extras on the
 * launching intent, together with a native ad. onCreate sets up the status bar and layout, starts
 * the ad request, and builds a title from the date. It then takes the first matching entry in
 * DataManager.calendarRecordList and shows its records through a RecordAdapter. Ad callbacks
 * arrive in listener objects built with this activity, and they reach back through the static
 * helpers.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.customcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.k.a.j;
import b.t.Q;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzadb;
import com.google.android.gms.internal.ads.zzaje;
import com.google.android.gms.internal.ads.zzawo;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zzuo;
import com.google.android.gms.internal.ads.zzux;

import c.f.b.a.a.b_2;

import app.calendar.ui.AdFailListener;
import app.calendar.ui.NativeAdLoadedListener;
import app.calendar.ui.RecordAdapter;
import app.calendar.ui.VideoLifecycleListener;

import app.AdHelper;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.CalendarRecord;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;

public class RecordActivity extends j implements View.OnClickListener
{
    public RecyclerView recordList;

    public RecordAdapter adapter;

    /**
     * A caller must put the date as int extras under exactly these three keys, because onCreate
     * reads them with getIntExtra.
     */
    public static String YEAR_KEY = "YEAR_STR";

    public static String MONTH_KEY = "MONTH_STR";

    public static String DAY_KEY = "DAY_STR";

    /**
     * AdMob style native ad
     */
    public FrameLayout adContainer;

    /**
     * Attaches a loaded-ad listener and a failure listener, each bound to this activity, to a
     * builder for AdHelper.recordNativeAdUnitId, then builds a loader and sends one request. A
     * RemoteException at any builder step is logged, and the next step still runs.
     */
    public void loadNativeAd() {
        String adUnitId = AdHelper.recordNativeAdUnitId;
        Q.requireNonNull(this, "context cannot be null");
        zzux builder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
        try {
            builder.zza(new zzadb(nativeAdLoadedListener));
        }
        catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        AdFailListener adFailListener = new AdFailListener(this);
        try
        {
            builder.zzb(new zztl(adFailListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }

        b_2 adLoader;
        try {
            adLoader = new b_2(this, builder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new AdRequest.a_2().a());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When this returns false, onCreate stops before setContentView, and every view field
        // stays null.
        if(!Q.restartIfProcessLost(savedInstanceState,this)){
            return;
        }
        Q.setOpaqueStatusBar(this);
        Q.setLightStatusBar(this, false);
        setContentView(R.layout.activity_record);

        recordList = (RecyclerView) findViewById(R.id.rv_record_list);

        /**
         * AdMob native ads implementation
         */
        adContainer = (FrameLayout) findViewById(R.id.native_ad_record);
        // Any exception from the ad request is caught and ignored, so an ad problem never stops
        // the record list from being set up.
        try {
            loadNativeAd();
        } catch (Exception e) {
        }

        Intent intent = getIntent();
        // A missing extra defaults to 0, and that 0 is matched and displayed like any other value.
        int year = intent.getIntExtra(YEAR_KEY, 0);
        int month = intent.getIntExtra(MONTH_KEY, 0);
        // The title zero-pads the day to two digits: day 7 shows as "07" and day 12 stays "12".
        int day = intent.getIntExtra(DAY_KEY, 0);

        ((TextView) findViewById(R.id.tv_title)).setText(Q.monthName(month) + " " + (day >= 10 ? String.valueOf(day) : "0" + String.valueOf(day)) + " " + String.valueOf(year));

        // This is a linear scan, and the break stops it at the first record that isEqual accepts,
        // so later duplicates for the same day are ignored. If no record matches, the list gets no
        // adapter and shows nothing.
        for (int i = 0; i < DataManager.calendarRecordList.size(); i++) {
            CalendarRecord record = DataManager.calendarRecordList.get(i);
            if (!record.isEqual(year, month, day))
                continue;

            // If building the adapter fails, the catch leaves an empty list instead of ending the
            // screen.
            try {
                adapter = new RecordAdapter(record.getRecords(),this);
                recordList.setAdapter(adapter);
                recordList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
                recordList.setHasFixedSize(true);
            } catch (Exception e) {
            }
            break;
        }
        // The event is sent whether or not a record was found.
        EventsHelper.EventsHelperHolder.INSTANCE.sendEvent("progress_calendar_view_date");
    }

    @Override
    public void onClick(View view) {
        // Only the back button's id is handled; clicks on any other view do nothing.
        if(view.getId()==R.id.ib_custom_back)
            finish();
    }

    /**
     * Custom methods
     */
    public static FrameLayout getAdContainer(RecordActivity activity) {
        // This accessor and populateAdViewFor take the activity as a parameter and forward to its
        // adContainer field and populateAdView method.
        return activity.adContainer;
    }

    public static void populateAdViewFor(RecordActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        activity.populateAdView(nativeAd, unifiedNativeAdView);
    }

    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.a(new VideoLifecycleListener(this));

        // Each asset view has to be registered before setNativeAd. The casts below expect a
        // TextView headline and body, a Button call to action and an ImageView icon.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is set to GONE so it takes no space; otherwise the drawable is set and
        // the view is explicitly made VISIBLE.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This call comes last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

    }
}
