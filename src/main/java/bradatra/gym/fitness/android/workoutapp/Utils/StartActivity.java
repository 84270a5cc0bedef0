/*
 * Runs a full-screen start screen that alternates two backgrounds, pulses the "let's get started"
 * text and starts a countdown. During onCreate it checks subscriptions to decide whether ads are
 * hidden, sets up data managers and loads an interstitial ad. onClick routes the user to
 * MainActivity or StartDilogActivity using the "first_time" flag, AdHelper.on and the interstitial
 * state. prefs and prefsEditor are created in initBilling and used later by onClick, so
 * initBilling must run first. Ad settings are shared through AdHelper's static fields, and
 * initBilling may change them before later ad loads read them.
 */
package bradatra.gym.fitness.android.workoutapp.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import c.b.a.a.a.d_2;
import c.b.a.a.a.i;
import c.f.b.a.a.f_2;

import com.google.android.gms.ads.AdRequest;

import app.AdHelper;
import app.workout.main.core.common.ui.BackgroundSwitcher;
import app.workout.main.core.common.ui.StartAdListener;
import app.workout.main.core.common.ui.StartCountdownTimer;
import app.workout.PreferenceKeys;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.MainActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DBManager;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.SoundManager;

public class StartActivity extends Activity implements d_2.b_2 {

    /**
     * Replaced on every loadInterstitial call. One onCreate runs that method two or three times,
     * and the last instance is the one onClick sees.
     */
    public f_2 interstitialAd;
    /**
     * Null until initBilling assigns it. If initBilling fails before that point, onClick's outer
     * catch ends the click with no navigation.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public d_2 bp;

    /**
     * Index into backgroundResources, so only 0 or 1 are valid. onCreate applies index 0, the
     * first drawable.
     */
    public int backgroundIndex = 0;
    public int[] backgroundResources = {R.drawable.add_round_start1, R.drawable.add_round_start};

    public TextView letsStartText, timeCountText;

    public RelativeLayout startLayout;

    /**
     * AdHelper.interstitialAdId is read at call time. After initBilling clears the ad ids, later
     * calls use an empty unit id.
     */
    public void loadInterstitial(Context context) {
        interstitialAd = new f_2(context);
        interstitialAd.a.setAdUnitId(AdHelper.interstitialAdId);
        interstitialAd.a(new StartAdListener(this));
        AdRequest adRequest = new AdRequest.a_2().a();
        interstitialAd.a.zza(adRequest.a());
    }

    /**
     * When the stored remindVersionName differs from "1.2", including a first run where it is
     * absent and reads as "", the three reminder flags become false, the last reminder time
     * becomes 0 and "1.2" is stored. The reset then happens only once. commit writes the change
     * synchronously before onCreate goes on.
     */
    public void initializeData() {
        DBManager.updateWeightDB(this, this.getApplicationContext());
        DBManager.updateCalendarRecordData(this, this.getApplicationContext());
        DataManager.setup(this.getApplicationContext());
        SoundManager.setup(this.getApplicationContext());

        SharedPreferences sp = getSharedPreferences(PreferenceKeys.setting, MODE_PRIVATE);

        if (!sp.getString(PreferenceKeys.remindVersionName, "").equals("1.2")) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(PreferenceKeys.remindVersionName, "1.2");
            editor.putBoolean(PreferenceKeys.remindedTouched, false);
            editor.putBoolean(PreferenceKeys.remindedLater, false);
            editor.putBoolean(PreferenceKeys.remindedNo, false);
            editor.putLong(PreferenceKeys.lastTouchLaterReminderTime, 0);
            editor.commit();

        }
    }

    /**
     * With first_time true, the interstitial is shown when AdHelper allows ads and
     * interstitialAd.a() holds; otherwise MainActivity starts. With first_time false,
     * StartDilogActivity opens and first_time is set only when AdHelper.on is false; otherwise
     * MainActivity opens and the flag stays unset.
     */
    public void onClick(View v) {
        v.setSelected(true);

        {
            try {

                // Absent means false, so a first launch takes the else branch below.
                Boolean firstTime = prefs.getBoolean("first_time", false);
                if (firstTime) {
                    boolean loaded = AdHelper.shouldShowAd(StartActivity.this);

                    try {

                        if (loaded) {
                            if (interstitialAd.a() && interstitialAd != null) {
                                // No activity is started in this branch.
                                interstitialAd.a.show();
                            } else {

                                Intent _intent = new Intent(StartActivity.this, MainActivity.class);
                                startActivity(_intent);
                            }
                        } else {

                            Intent _intent = new Intent(StartActivity.this, MainActivity.class);
                            startActivity(_intent);
                        }

                    } catch (Exception e) {

                    }

                    // Applied after either branch, even when the inner catch swallowed a failure.
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {

                    SharedPreferences ff = getSharedPreferences("prefrerencess", 0);
                    Intent _intent;
                    // initBilling sets AdHelper.on to true when DONT_SHOW_AD is stored. In that
                    // case the dialog is skipped and first_time is never written.
                    if (!AdHelper.on) {
                        prefsEditor.putBoolean("first_time", true);
                        prefsEditor.commit();
                        prefsEditor.apply();
                        _intent = new Intent(StartActivity.this, StartDilogActivity.class);
                    } else {
                        _intent = new Intent(StartActivity.this, MainActivity.class);
                    }

                    startActivity(_intent);
                }
            } catch (Exception e) {

            }

        }
    }

    /**
     * Of the four product ids, checked in a fixed order, only the first for which bp.a(id, bp.h)
     * is non-null is examined. An expired status stores DONT_SHOW_AD false, then runs setupAds and
     * loads an interstitial; any other status stores true. When no id matches, the value stored by
     * an earlier launch is left as it was.
     */
    public final void initBilling() {
        bp = new d_2(this,
                "YOUR_LICENSE_KEY",
                "YOUR_MERCHANT_ID", new MainActivity());
        this.bp.c();
        prefs = getSharedPreferences("prefrerencess", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Ads stay hidden while the first subscription found is still active
        if (bp.a("fitness_onemonth", bp.h) != null) {
            // Example: a one-month entry that is not SubscriptionExpired stores true, and the
            // three-, six- and twelve-month ids are never looked at.
            if (bp.a("fitness_onemonth", bp.h).e.c_4.e
                    .equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", false);
                prefsEditor.commit();
                prefsEditor.apply();
                try {
                    AdHelper.setupAds(this);
                } catch (Exception e) {

                }
                try {
                    loadInterstitial(this);
                } catch (Exception e) {

                }
            } else {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
                prefsEditor.commit();
                prefsEditor.apply();
            }
        } else if (bp.a("fitness_threemonth", bp.h) != null) {
            if (bp.a("fitness_threemonth", bp.h).e.c_4.e
                    .equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", false);
                prefsEditor.commit();
                prefsEditor.apply();
                try {
                    AdHelper.setupAds(this);
                } catch (Exception e) {

                }
                try {
                    loadInterstitial(this);
                } catch (Exception e) {

                }
            } else {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
                prefsEditor.commit();
                prefsEditor.apply();
            }
        } else if (bp.a("fitness_sixmonth", bp.h) != null) {
            if (bp.a("fitness_sixmonth", bp.h).e.c_4.e
                    .equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", false);
                prefsEditor.commit();
                prefsEditor.apply();
                try {
                    AdHelper.setupAds(this);
                } catch (Exception e) {

                }
                try {
                    loadInterstitial(this);
                } catch (Exception e) {

                }
            } else {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
                prefsEditor.commit();
                prefsEditor.apply();
            }
        } else if (bp.a("fitness_oneyear", bp.h) != null) {
            if (bp.a("fitness_oneyear", bp.h).e.c_4.e
                    .equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", false);
                prefsEditor.commit();
                prefsEditor.apply();
                try {
                    AdHelper.setupAds(this);
                } catch (Exception e) {

                }
                try {
                    loadInterstitial(this);
                } catch (Exception e) {

                }
            } else {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
                prefsEditor.commit();
                prefsEditor.apply();
            }
        }
        // This reads the stored value, so a true value written on an earlier launch still hides
        // ads when no product id matched this time.
        if (prefs.getBoolean("DONT_SHOW_AD", false)) {
            // Cleared before the setupAds and loadInterstitial calls below, so those calls see
            // empty ids.
            AdHelper.localAdId = "";
            AdHelper.on = true;
            AdHelper.nativeAdId = "";
            AdHelper.extraAdId = "";
            AdHelper.interstitialAdId = "";
        }
        // Runs whatever the branch was, so in the expired case setupAds and loadInterstitial each
        // run twice here.
        try {
            AdHelper.setupAds(this);
        } catch (Exception e) {

        }
        try {
            loadInterstitial(this);
        } catch (Exception e) {

        }
    }

    public static RelativeLayout getStartLayout(StartActivity activity) {
        return activity.startLayout;
    }

    /**
     * Billing callbacks from d_2.b_2 are implemented empty, so billing events reach no logic in
     * this class.
     */
    @Override
    public void b() {
    }

    @Override
    public void a(int errorCode, Throwable error) {
    }

    @Override
    public void c() {
    }


    /**
     * super is not called, so back does nothing on this screen.
     */
    public void onBackPressed() {

        return;
    }

    @Override
    public void a(String message, c.b.a.a.a.k details) {

    }

    public void setStartLayout() {

        setContentView(R.layout.activity_start);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            setStartLayout();
        } catch (Exception e) {

        }

        letsStartText = (TextView) findViewById(R.id.tv_let_get_start);
        timeCountText = (TextView) findViewById(R.id.time_count);
        startLayout = (RelativeLayout) findViewById(R.id.rl_start);
        startLayout.setBackgroundResource(backgroundResources[backgroundIndex]);

        try {
            new BackgroundSwitcher(StartActivity.this).start();
        } catch (Exception e) {

        }
        try {
            // Fades from full alpha to 0.2 over 800 ms, then reverses forever, so one
            // dim-and-brighten cycle takes 1600 ms.
            Animation animation = new AlphaAnimation(1.0f, 0.2f);
            animation.setDuration(800);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            letsStartText.startAnimation(animation);
        } catch (Exception e) {

        }
        try {
            // Runs before the loadInterstitial and setupAds calls below, so any ad ids it clears
            // are already empty when those calls run. Each step has its own catch, so one failure
            // does not skip the rest.
            initBilling();
        } catch (Exception e) {

        }

        try {
            loadInterstitial(this);
        } catch (Exception e) {

        }
        try {
            initializeData();
        } catch (Exception e) {

        }
        try {
            AdHelper.setupAds(this);
        } catch (Exception e) {

        }
        try {
            AdHelper.appStarted = true;
        } catch (Exception e) {

        }

        try {
            startCountdown();
        } catch (Exception e) {

        }

    }

    public void startCountdown() {
        // The timer gets 5000 ms in total and a 1000 ms step.
        StartCountdownTimer timer = new StartCountdownTimer(this, 5000L, 1000L);
        timer.start();

    }
}
