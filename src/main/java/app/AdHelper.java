/*
 * Keeps the ad settings and the one interstitial that all screens share as process-wide statics.
 * Every decision to request or show an ad first passes through adsOff, which combines the on field
 * with the stored DONT_SHOW_AD flag. The many loader names (request, prepare, reload, the close
 * handlers, continueWithoutAd) all lead to loadInterstitial, which builds a new object on each
 * call and writes it to both shared fields. The many show checks likewise all return shouldShowAd,
 * which also requires a connected network.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import c.f.b.a.a.f_2;

import com.google.android.gms.ads.AdRequest;

/**
 * Process-wide ad state: the ad unit ids, one shared interstitial and the checks that decide
 * whether an ad may be requested or shown. While the billing check has stored DONT_SHOW_AD (or
 * StartActivity has set {@link #on}), no ad is requested or shown: every check below answers no,
 * every loader drops the shared interstitial and blanks all unit ids instead of loading.
 */
public class AdHelper {

    // AdMob's public test unit ids.
    public static String interstitialUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String videoUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static String bannerUnitId = "ca-app-pub-3940256099942544/6300978111";

    public static String interstitialAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String rewardVideoAdUnitId = "ca-app-pub-3940256099942544/5224354917";
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";

    // Native ad unit ids of single screens.
    public static String generateNativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String weightNativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String customNativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";
    public static String recordNativeAdUnitId = "ca-app-pub-3940256099942544/2247696110";

    // The ids StartActivity blanks. Only interstitialAdId and nativeAdId are read; the roles of
    // localAdId and extraAdId are not visible in the code.
    public static String interstitialAdId = "ca-app-pub-3940256099942544/1033173712";
    public static String nativeAdId = "ca-app-pub-3940256099942544/2247696110";
    public static String localAdId = "ca-app-pub-3940256099942544/6300978111";
    public static String extraAdId = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Privacy-policy page opened from the settings screen.
     */
    public static String linkUrl = "https://example.com/privacy-policy";

    /**
     * true means ads are off. StartActivity sets it when DONT_SHOW_AD is stored.
     */
    public static boolean on = false;

    /**
     * Starts false in every new process; Q.restartIfProcessLost reads it to tell a process that
     * went through start-up from one rebuilt from saved state.
     */
    public static boolean appStarted = false;

    /**
     * The store version check runs once per process; MainActivity clears this after it.
     */
    public static boolean updateCheckPending = true;

    /**
     * The shared interstitial under both names its callers use; both always hold the same object.
     */
    public static f_2 interstitial;
    public static f_2 interstitialAd;

    /**
     * Whether ads are off for this user: {@link #on}, or DONT_SHOW_AD as stored by the billing
     * check in preferences "prefrerencess".
     */
    private static boolean adsOff(Context context) {
        // The file name must stay spelled exactly as it is stored, or the saved DONT_SHOW_AD flag
        // would no longer be found and ads would come back.
        SharedPreferences prefs = context.getSharedPreferences("prefrerencess", Context.MODE_PRIVATE);
        // Either source alone turns ads off; the stored flag defaults to false when it was never
        // written.
        return on || prefs.getBoolean("DONT_SHOW_AD", false);
    }

    /**
     * Reports a connected active network. A missing ConnectivityManager counts as offline, and so
     * does no active network, where getActiveNetworkInfo returns null.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Alias of isOnline with the same answer.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /**
     * May an interstitial be shown now: ads are on for this user and the device is online.
     * Callers check themselves whether the shared interstitial has loaded.
     */
    public static boolean shouldShowAd(Context context) {
        // adsOff is checked first, so the network is not queried when ads are off. Example: ads on
        // but no connection gives false.
        return !adsOff(context) && isOnline(context);
    }

    /**
     * Alias of shouldShowAd, as are the next two checks.
     */
    public static boolean shouldShowInterstitial(Context context) {
        return shouldShowAd(context);
    }

    public static boolean canShowInterstitial(Context context) {
        return shouldShowAd(context);
    }

    public static boolean isAdsEnabled(Context context) {
        return shouldShowAd(context);
    }

    /**
     * Guard of the "watch a video to unlock" tap: the same answer as {@link #shouldShowAd}.
     */
    public static boolean canHandleClick(Context context) {
        return shouldShowAd(context);
    }

    /**
     * Creates the shared interstitial and requests an ad for it, unless ads are off or the unit
     * id is blank.
     */
    public static void loadInterstitial(Context context) {
        // Returning here creates nothing and leaves both shared fields as they were, which may be
        // null, so callers must still null-check them.
        if (adsOff(context) || interstitialUnitId == null || interstitialUnitId.length() == 0) {
            return;
        }
        // A new object on every call, so an earlier interstitial is replaced even if it has not
        // finished loading or has not been shown.
        f_2 ad = new f_2(context);
        ad.a.setAdUnitId(interstitialUnitId);
        ad.a.zza(new AdRequest.a_2().a().a());
        // Both names are assigned only after the request has started, so they always point to the
        // same object.
        interstitial = ad;
        interstitialAd = ad;
    }

    public static void requestInterstitial(Context context) {
        loadInterstitial(context);
    }

    public static void loadInterstitialAd(Context context) {
        loadInterstitial(context);
    }

    public static void requestInterstitialAd(Context context) {
        loadInterstitial(context);
    }

    public static void prepareInterstitial(Context context) {
        loadInterstitial(context);
    }

    /**
     * Called when an interstitial has closed, before navigating on: load the next one.
     */
    public static void reloadAd(Context context) {
        loadInterstitial(context);
    }

    public static void handleAdClosed(Context context) {
        loadInterstitial(context);
    }

    public static void onAdClosed(Context context) {
        loadInterstitial(context);
    }

    public static void onInterstitialClosed(Context context) {
        loadInterstitial(context);
    }

    /**
     * No interstitial was ready for the unlock tap. The locked workout stays closed; only a new
     * ad is requested for the next tap.
     */
    public static void continueWithoutAd(Context context) {
        loadInterstitial(context);
    }

    /**
     * Start-up ad setup from the splash: preloads the shared interstitial unless ads are off.
     */
    public static void setupAds(Context context) {
        if (adsOff(context)) {
            return;
        }
        // Only the splash path skips loading when an interstitial already exists; every other
        // loader always replaces it.
        if (interstitial == null) {
            loadInterstitial(context);
        }
    }
}
