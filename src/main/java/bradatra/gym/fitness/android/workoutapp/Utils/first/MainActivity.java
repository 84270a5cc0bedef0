/*
 * Runs the app's home screen. On creation it sends the user to StartActivity when the shared
 * workout list is empty. Otherwise it builds the layout, requests a native ad for the main
 * placeholder, prepares the exit dialog, schedules a background job and reads subscription state
 * to decide whether ads stay on. Each of the four menu buttons either shows a ready interstitial
 * and leaves navigation to that ad's listener, or starts loading a new one and opens the target
 * screen at once. Back requests an ad for the exit dialog and shows it, so setupExitDialog must
 * have run first. Static accessors give outside listener classes the fields they need, and an
 * inner AsyncTask compares the installed version with the store listing.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.a.a.m;
import b.t.Q;

import c.b.a.a.a.d_2;
import c.b.a.a.a.i;
import c.b.a.a.a.k;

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
import app.ui.callbacks.DialogDismissClickListener;
import app.ui.callbacks.ExitDialogNativeAdListener;
import app.ui.callbacks.MainActivityAdFailListener;
import app.ui.callbacks.MainActivityVideoCallback;
import app.ui.callbacks.MainExitClickListener;
import app.ui.callbacks.MainInterstitialAdFailListener;
import app.ui.callbacks.MainInterstitialVideoCallback;
import app.ui.callbacks.MainNativeAdListener;
import app.ui.callbacks.MainToCustomFragmentAdListener;
import app.ui.callbacks.MainToProgressFragmentAdListener;
import app.ui.callbacks.MainToSettingsAdListener;
import app.ui.callbacks.MainToWorkoutFragmentAdListener;
import app.ui.callbacks.RateAppClickListener;
import app.workout.PreferenceKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.jsoup.helper.HttpConnection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.StartActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.MyJobService;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.NotificationService;
import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

/**
 * Implements View.OnClickListener for the four menu buttons and the d_2.b_2 callbacks; all four of
 * those callback overrides below are empty.
 */
public class MainActivity extends m implements View.OnClickListener, d_2.b_2 {

    /**
     * exitButton and exitDialog are both created in setupExitDialog and stay null until it runs;
     * onBackPressed uses both.
     */
    public View exitButton;
    public Dialog exitDialog;
    /**
     * Placeholders that outside ad listeners reach through the static getters below; the exit one
     * lives inside exitDialog's layout.
     */
    public FrameLayout exitAdPlaceholder;
    public FrameLayout mainAdPlaceholder;
    /**
     * Restyled with the bold asset font in setupViews.
     */
    public TextView titleText, progressText, customText, workoutText;
    /**
     * adLayout, closeImage and updateButton are only written through the static setters;
     * closeImage and updateButton come from the update dialog built in VersionCheckTask.
     */
    public LinearLayout adLayout;
    public ImageView closeImage;
    public Button updateButton;
    /**
     * No code in this class assigns it; onResume dismisses it inside a try, so a missing dialog
     * does not stop onResume.
     */
    public AlertDialog loadingDialog;
    /**
     * billingProcessor, prefs and prefsEditor are set in initBilling; prefs is the file that holds
     * the DONT_SHOW_AD flag.
     */
    public d_2 billingProcessor;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Static so listener classes can open a screen with the right-to-left slide;
     * overridePendingTransition must follow startActivity to apply to that transition.
     */
    public static void startSlideActivity(MainActivity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Shows the exit dialog instead of leaving the screen. It first starts a native ad request
     * whose result goes to ExitDialogNativeAdListener, with MainInterstitialAdFailListener
     * attached through zzb. It then wires the exit button and shows the dialog at once, without
     * waiting for the ad.
     */
    @Override
    public void onBackPressed() {
        // Read at call time, so ids cleared by initBilling also apply to this request.
        String adUnitId = AdHelper.nativeUnitId;
        Q.requireNonNull(this, "context cannot be null");
        // Same builder sequence as loadAd, differing only in the listeners attached.
        zzux builder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        ExitDialogNativeAdListener nativeAdListener = new ExitDialogNativeAdListener(this);
        // Each builder step has its own try, so a RemoteException only logs and the remaining
        // steps still run.
        try {
            builder.zza(new zzadb(nativeAdListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        MainInterstitialAdFailListener adListener = new MainInterstitialAdFailListener(this);
        try {
            builder.zzb(new zztl(adListener));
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
        // Set again on every back press, replacing the previous listener.
        exitButton.setOnClickListener(new MainExitClickListener(this));
        // The dialog appears before the ad arrives; the listener fills the placeholder later.
        exitDialog.show();
    }

    /**
     * All four cases follow one rule. When an ad is due and a loaded interstitial passes its
     * check, the ad is shown and the method returns, so the listener registered after show() is
     * left to open the screen. Otherwise a new interstitial is requested (only when ads are due)
     * and the target screen opens directly. Any exception is swallowed, which leaves the user on
     * this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_setting_activity_main: {
                boolean shouldShowAd = AdHelper.shouldShowAd(this);
                try {
                    Intent intent;
                    if (shouldShowAd) {
                        // An ad blocks navigation only when shouldShowAd is true, interstitial is
                        // non-null and its a() check passes.
                        if (AdHelper.interstitial != null && AdHelper.interstitial.a()) {
                            AdHelper.interstitial.a.show();
                            // This path starts no activity itself; reaching SettingActivity is
                            // left to MainToSettingsAdListener.
                            AdHelper.interstitial.a(new MainToSettingsAdListener(this));
                            return;
                        } else {
                            // Starts loading the next interstitial while navigation goes ahead
                            // without one.
                            AdHelper.loadInterstitial(this);
                            intent = new Intent(this, SettingActivity.class);
                        }
                    } else {
                        intent = new Intent(this, SettingActivity.class);
                    }
                    // Only the settings screen uses the slide animation; the other three cases
                    // call startActivity directly.
                    startSlideActivity(this, intent);
                } catch (Exception ignore) {
                }
                break;
            }
            case R.id.ib_workouts: {
                boolean shouldShowAd = AdHelper.shouldShowAd(this);
                try {
                    Intent intent;
                    if (shouldShowAd) {
                        if (AdHelper.interstitial != null && AdHelper.interstitial.a()) {
                            AdHelper.interstitial.a.show();
                            AdHelper.interstitial.a(new MainToWorkoutFragmentAdListener(this));
                            return;
                        } else {
                            AdHelper.loadInterstitial(this);
                            // Opened through an Intent, so WorkoutFragment is launched as an
                            // activity; the same holds for ProgressFragment and CustomFragment
                            // below.
                            intent = new Intent(this, WorkoutFragment.class);
                        }
                    } else {
                        intent = new Intent(this, WorkoutFragment.class);
                    }
                    startActivity(intent);
                } catch (Exception ignore) {
                }
                break;
            }
            case R.id.ib_progress: {
                boolean shouldShowAd = AdHelper.shouldShowAd(this);
                try {
                    Intent intent;
                    if (shouldShowAd) {
                        if (AdHelper.interstitial != null && AdHelper.interstitial.a()) {
                            AdHelper.interstitial.a.show();
                            // As in the settings case, this return leaves opening ProgressFragment
                            // to the listener.
                            AdHelper.interstitial.a(new MainToProgressFragmentAdListener(this));
                            return;


                        } else {
                            AdHelper.loadInterstitial(this);
                            intent = new Intent(this, ProgressFragment.class);
                        }

                    } else {
                        intent = new Intent(this, ProgressFragment.class);
                    }
                    startActivity(intent);
                } catch (Exception ignore) {
                }
                break;
            }
            case R.id.ib_custom: {
                boolean shouldShowAd = AdHelper.shouldShowAd(this);
                try {
                    Intent intent;
                    if (shouldShowAd) {
                        if (AdHelper.interstitial != null && AdHelper.interstitial.a()) {
                            AdHelper.interstitial.a.show();
                            // Opening CustomFragment is left to this listener once the ad is
                            // shown.
                            AdHelper.interstitial.a(new MainToCustomFragmentAdListener(this));
                            return;

                        } else {
                            AdHelper.loadInterstitial(this);
                            intent = new Intent(this, CustomFragment.class);
                        }
                    } else {
                        intent = new Intent(this, CustomFragment.class);
                    }
                    startActivity(intent);
                } catch (Exception ignore) {
                }
                break;
            }
        }
    }

    /**
     * Routes on the static DataManager.workoutItemDatas list. When it is null, nothing beyond
     * super.onCreate runs. When it is empty, the user goes to StartActivity and this screen
     * finishes. When it is non-empty, setup continues only if Q.restartIfProcessLost returns true.
     * Steps are in separate tries, so a failure in one still lets the later ones run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<WorkoutItemData> workoutItemDatas = DataManager.workoutItemDatas;
        if (workoutItemDatas != null) {
            if (workoutItemDatas.size() == 0) {
                Intent intent = new Intent(getApplicationContext(), StartActivity.class);
                // CLEAR_TOP removes activities above an existing StartActivity in the task;
                // finish() then removes this screen so back cannot return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (Q.restartIfProcessLost(savedInstanceState, this)) {
                try {
                    // updateCheckPending acts as a one-shot flag: it is cleared after the check
                    // starts, so later recreations skip it. If checkForUpdate throws, the flag
                    // stays set and the next creation tries again.
                    if (AdHelper.updateCheckPending) {
                        checkForUpdate();
                        AdHelper.updateCheckPending = false;
                    }
                } catch (Exception ignore) {
                }
                Q.setOpaqueStatusBar(this);
                Q.setLightStatusBar(this, false);
                try {
                    // If setupViews fails the layout may be partial, but the job and billing steps
                    // below still run.
                    setupViews();
                } catch (Exception ignore) {
                }
                // JobScheduler exists only from API 21 (Lollipop), hence the guard.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    scheduleJob();
                }
                // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                try {
                    // Runs after setupViews has already issued the main ad request, so the ad-free
                    // decision made here affects only later requests.
                    initBilling();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * Handles a relaunch that carries the boolean extra "CALENCE". When it is set and both
     * SettingActivity.lastIntent and the static notification manager exist, notification id 100 is
     * cancelled. The new intent is not passed to setIntent, so getIntent still returns the
     * original one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getBooleanExtra("CALENCE", false)) {
            if (SettingActivity.lastIntent != null) {
                if (NotificationService.notificationManager != null) {
                    NotificationService.notificationManager.cancel(100);
                }
            }
        }
    }

    /**
     * Checks four subscription products in a fixed order: one month, three months, six months, one
     * year. Only the first whose a(...) lookup is non-null decides DONT_SHOW_AD, which becomes
     * true unless that product's state equals i.SubscriptionExpired. For example, a user with only
     * a yearly product reaches the fourth branch, and any state other than SubscriptionExpired
     * stores true. When no lookup matches, the stored flag keeps its earlier value.
     */
    public final void initBilling() {

        billingProcessor = new d_2(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new MainActivity());
        billingProcessor.c();
        // Other code must use this exact file name to see the DONT_SHOW_AD flag.
        prefs = getSharedPreferences("prefrerencess", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        if (billingProcessor.a("fitness_onemonth", billingProcessor.h) != null) {
            if (!billingProcessor.a("fitness_onemonth", billingProcessor.h).e.c_4.e.equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
            } else
                prefsEditor.putBoolean("DONT_SHOW_AD", false);

            prefsEditor.commit();
            prefsEditor.apply();
        } else if (billingProcessor.a("fitness_threemonth", billingProcessor.h) != null) {
            if (!billingProcessor.a("fitness_threemonth", billingProcessor.h).e.c_4.e.equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
            } else
                prefsEditor.putBoolean("DONT_SHOW_AD", false);
            prefsEditor.commit();
            prefsEditor.apply();
        } else if (billingProcessor.a("fitness_sixmonth", billingProcessor.h) != null) {
            if (!billingProcessor.a("fitness_sixmonth", billingProcessor.h).e.c_4.e.equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
            } else
                prefsEditor.putBoolean("DONT_SHOW_AD", false);
            prefsEditor.commit();
            prefsEditor.apply();
        } else if (billingProcessor.a("fitness_oneyear", billingProcessor.h) != null) {
            if (!billingProcessor.a("fitness_oneyear", billingProcessor.h).e.c_4.e.equals(i.SubscriptionExpired)) {
                prefsEditor.putBoolean("DONT_SHOW_AD", true);
            } else
                prefsEditor.putBoolean("DONT_SHOW_AD", false);
            prefsEditor.commit();
            prefsEditor.apply();
        }
        // Read back from prefs rather than taken from the branches above, so a value stored on an
        // earlier launch also applies when no product matched.
        if (prefs.getBoolean("DONT_SHOW_AD", false)) {

            // Overwrites the shared unit ids that later ad requests read, including the
            // exit-dialog request in onBackPressed.
            AdHelper.interstitialUnitId = "";
            AdHelper.nativeUnitId = "";
            AdHelper.videoUnitId = "";
            AdHelper.bannerUnitId = "";
            try {
                AdHelper.loadInterstitial(this);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Requests the home-screen native ad with the same builder steps as onBackPressed.
     * MainNativeAdListener receives the result and MainActivityAdFailListener is attached through
     * zzb. The call returns at once; the static bindMainAd and getMainAdPlaceholder give such
     * outside listeners access to this screen.
     */
    public final void loadAd() {
        String adUnitId = AdHelper.nativeUnitId;
        Q.requireNonNull(this, "context cannot be null");
        zzux builder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        MainNativeAdListener nativeAdListener = new MainNativeAdListener(this);
        try {
            builder.zza(new zzadb(nativeAdListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        MainActivityAdFailListener adListener = new MainActivityAdFailListener(this);
        try {
            builder.zzb(new zztl(adListener));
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

    /**
     * These static setters and getters give listener classes and the inner task access to the
     * fields; each setter returns its argument so it can be used inline.
     */
    public static Button setUpdateButton(MainActivity activity, Button button) {
        activity.updateButton = button;
        return button;
    }

    public static ImageView setCloseImage(MainActivity activity, ImageView image) {
        activity.closeImage = image;
        return image;
    }

    public static LinearLayout getAdLayout(MainActivity activity) {
        return activity.adLayout;
    }

    public static LinearLayout setAdLayout(MainActivity activity, LinearLayout layout) {
        activity.adLayout = layout;
        return layout;
    }

    /**
     * Forwards to fillExitAdView; the main and exit ads are bound the same way but register
     * different video callbacks.
     */
    public static void bindExitAd(MainActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.fillExitAdView(nativeAd, adView);
    }

    public static FrameLayout getExitAdPlaceholder(MainActivity activity) {
        return activity.exitAdPlaceholder;
    }

    /**
     * Forwards to fillMainAdView for the home-screen placeholder's ad.
     */
    public static void bindMainAd(MainActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.fillMainAdView(nativeAd, adView);
    }

    public static ImageView getCloseImage(MainActivity activity) {
        return activity.closeImage;
    }

    public static Button getUpdateButton(MainActivity activity) {
        return activity.updateButton;
    }

    public static FrameLayout getMainAdPlaceholder(MainActivity activity) {
        return activity.mainAdPlaceholder;
    }

    /**
     * Empty, like the other three d_2.b_2 callbacks, so no billing event changes this screen; the
     * ad flag is evaluated only in initBilling.
     */
    @Override
    public void c() {

    }

    @Override
    public void a(String productId, k details) {
    }

    @Override
    public void b() {

    }

    @Override
    public void a(int errorCode, Throwable error) {
    }

    /**
     * Binds a loaded native ad to its view. It registers MainInterstitialVideoCallback on the ad's
     * video controller, chooses the media view or the first static image, maps each asset view by
     * id and fills in the text. setNativeAd comes last, after every asset view has been
     * registered.
     */
    public final void fillMainAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        vc.a(new MainInterstitialVideoCallback(this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Use the media view when the ad has video content, otherwise the first image.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // An empty or null image list only leaves the image view blank, because the exception
            // is swallowed.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception ignore) {
            }
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon uses GONE and gives up its layout space, while a missing price or store
        // below uses INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }


        // Registered last so the ad sees every asset view set above.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Same binding as fillMainAdView, used for the exit dialog's ad; the only difference is that
     * it registers MainActivityVideoCallback.
     */
    public final void fillExitAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        VideoController vc = nativeAd.getVideoController();

        vc.a(new MainActivityVideoCallback(this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        // Use the media view when the ad has video content, otherwise the first image.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception ignore) {
            }
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Builds the exit dialog with a transparent window background and keeps its exit button and ad
     * placeholder. Any exception is swallowed, so those fields can remain null.
     */
    public final void setupExitDialog() {
        try {
            exitDialog = new Dialog(this, R.style.AppTheme1);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            exitDialog.setContentView(R.layout.dialog_exit);
            exitButton = exitDialog.findViewById(R.id.btnexit);
            exitAdPlaceholder = exitDialog.findViewById(R.id.fl_adplaceholder1);

        } catch (Exception ignore) {
        }
    }

    /**
     * Reads this package's versionName and hands it to VersionCheckTask, which fetches the store
     * listing off the main thread and compares the two.
     */
    public void checkForUpdate() {
        PackageManager manager = getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;

        new VersionCheckTask(version, this).execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each step has its own try, so one failure does not skip the rest. It dismisses any loading
     * dialog, empties the static exercise lists shared with CustomWorkoutActivity so the next
     * custom workout starts empty, and refreshes the rate-later flag.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadingDialog.dismiss();
        } catch (Exception ignore) {
        }
        try {
            CustomWorkoutActivity.pendingExercises.clear();
            CustomWorkoutActivity.chosenExercises.clear();
        } catch (Exception ignore) {
        }
        try {
            refreshRateLaterFlag();
        } catch (Exception ignore) {
        }
    }

    /**
     * Inflates activity_main, caches the text views and the main placeholder, starts the main ad
     * load, builds the exit dialog and applies the bold font. loadAd and setupExitDialog share one
     * try, so if loadAd throws, the exit dialog is not built.
     */
    public void setupViews() {

        setContentView(R.layout.activity_main);
        k().d();

        titleText = findViewById(R.id.tv_title_activity_main);
        progressText = findViewById(R.id.txt_progress);
        customText = findViewById(R.id.txt_custom);
        workoutText = findViewById(R.id.txt_workout);
        mainAdPlaceholder = findViewById(R.id.fl_adplaceholder_main);

        try {
            loadAd();
            setupExitDialog();
        } catch (Exception ignore) {
        }

        // A missing font asset throws out of this method; onCreate swallows the exception.
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
        titleText.setTypeface(boldTypeface);
        progressText.setTypeface(boldTypeface);
        customText.setTypeface(boldTypeface);
        workoutText.setTypeface(boldTypeface);
    }

    /**
     * Acts only when the stored rate type is 2; a missing key reads as -1 and returns early.
     * Today's month and day are the defaults, so a missing key never counts as a difference. For
     * example, stored month 3 and day 14 against today's month 3 and day 15 sets the flag, while
     * the same day leaves it alone. This method only ever sets the flag to true.
     */
    public final void refreshRateLaterFlag() {
        SharedPreferences laterPrefs = getSharedPreferences(PreferenceKeys.later, MODE_PRIVATE);
        SharedPreferences.Editor editor = laterPrefs.edit();

        int rateType = laterPrefs.getInt(PreferenceKeys.rateType, -1);

        if (rateType != 2) {
            return;
        }

        // Set the rate-later flag once the stored month or day differs from today.
        if (laterPrefs.getInt(PreferenceKeys.rateMonth, Calendar.getInstance().get(Calendar.MONTH)) != Calendar.getInstance().get(Calendar.MONTH)
                || laterPrefs.getInt(PreferenceKeys.rateDay, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) != Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
            editor.putBoolean(PreferenceKeys.rateLater, true);
            // commit is reached only when the month or day differs, so checks on the same day
            // write nothing.
            editor.commit();
        }
    }

    /**
     * Schedules MyJobService as job id 0. It needs some network connection, is persisted across
     * reboots and must run after exactly 20 seconds, because the minimum latency and the override
     * deadline are both 20 000 ms.
     */
    @SuppressLint("MissingPermission")
    public void scheduleJob() {
        JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(getPackageName(), MyJobService.class.getName()));
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setPersisted(true);
        builder.setRequiresCharging(false);
        builder.setRequiresDeviceIdle(false);
        builder.setMinimumLatency(20 * 1000);
        builder.setOverrideDeadline(20 * 1000);

        JobInfo jobinfo = builder.build();
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        // cancelAll drops every job this app has scheduled, not only id 0, each time this runs.
        jobScheduler.cancelAll();
        jobScheduler.schedule(jobinfo);
    }

    /**
     * Raw AsyncTask that fetches the store listing in the background and, on the main thread,
     * shows an update dialog when the scraped version text differs from the installed versionName.
     * As an inner class it uses MainActivity.this for the finishing check and the dialog fields.
     */
    public class VersionCheckTask extends AsyncTask {
        public String latestVersion;
        public String currentVersion;
        public Context context;


        public static Context getContext(VersionCheckTask versionCheckTask) {
            return versionCheckTask.context;

        }

        public VersionCheckTask(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                Document doc = HttpConnection.connect("https://play.google.com/store/apps/details?id=" + getContext(this).getPackageName() + "&hl=en").timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
                if (doc != null) {
                    Elements versionElements = doc.getElementsContainingOwnText("Current Version");
                    for (Element e : versionElements) {
                        if (e.siblingElements() != null) {
                            Elements siblings = e.siblingElements();
                            for (Element sibling : siblings) {
                                latestVersion = sibling.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }


        @Override
        public void onPostExecute(Object o) {

            JSONObject jsonObject = (JSONObject) o;
            // A screen that is already closing gets no dialog.
            if (latestVersion != null && !MainActivity.this.isFinishing()) {
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    final Dialog dialog = new Dialog(getContext(this), android.R.style.Theme_Translucent);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setContentView(R.layout.update_layout);
                    // The dialog's close and update views are stored on the activity through the
                    // static setters, then read back to attach the dismiss and rate listeners.
                    setCloseImage(MainActivity.this, dialog.findViewById(R.id.close_btn));
                    setUpdateButton(MainActivity.this, dialog.findViewById(R.id.update_btn));
                    MainActivity.getCloseImage(MainActivity.this).setOnClickListener(new DialogDismissClickListener(this, dialog));
                    MainActivity.getUpdateButton(MainActivity.this).setOnClickListener(new RateAppClickListener(this));
                    dialog.show();
                }
            }

            super.onPostExecute(jsonObject);
        }

    }
}
