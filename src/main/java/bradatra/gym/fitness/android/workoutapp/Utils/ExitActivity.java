/*
 * Runs an exit screen that shows the exit_dilog layout with an exit control and a frame for a
 * native ad, then requests one native ad. loadAd builds a loader from AdHelper.nativeAdId and
 * attaches ExitNativeAdLoadedListener and ExitAdListener, both holding this activity.
 * populateAdView binds the ad's headline, body, call-to-action, icon, price and store into a
 * UnifiedNativeAdView, and shows either a media view or a still image. Static accessors expose the
 * two layout fields and populateAdView to callers that hold the activity.
 */
package bradatra.gym.fitness.android.workoutapp.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import b.t.Q;

import c.f.b.a.a.b_2;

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
import app.workout.main.core.common.ui.ExitAdListener;
import app.workout.main.core.common.ui.ExitClickListener;
import app.workout.main.core.common.ui.ExitNativeAdLoadedListener;
import app.workout.main.core.common.ui.ExitVideoCallbacks;

import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;

public class ExitActivity extends Activity {

    /**
     * Assigned only through setExitLayout and read through getExitLayout, so it stays null until
     * that setter runs.
     */
    public LinearLayout exitLayout;
    /**
     * Assigned in onCreate from fl_adplaceholder_exit and read through getAdPlaceholder, so it is
     * null before onCreate.
     */
    public FrameLayout adPlaceholder;

    /**
     * Each builder step has its own RemoteException catch, so a listener that fails to attach is
     * only logged and building goes on. Anything thrown out of this method is dropped by onCreate.
     */
    public final void loadAd() {

        String adUnitId = AdHelper.nativeAdId;

        Q.requireNonNull(this, "context cannot be null");

        zzux adLoaderBuilder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        ExitNativeAdLoadedListener nativeAdListenerWrapper = new ExitNativeAdLoadedListener(this);
        try {
            adLoaderBuilder.zza(new zzadb(nativeAdListenerWrapper));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }

        ExitAdListener adListener = new ExitAdListener(this);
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

    public static LinearLayout getExitLayout(ExitActivity activity) {
        return activity.exitLayout;
    }

    public static LinearLayout setExitLayout(ExitActivity activity, LinearLayout layout) {
        activity.exitLayout = layout;
        return layout;
    }

    /**
     * Static entry point that lets a caller holding an ExitActivity reach populateAdView on it.
     */
    public static void showNativeAd(ExitActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateAdView(nativeAd, adView);
    }

    public static FrameLayout getAdPlaceholder(ExitActivity activity) {
        return activity.adPlaceholder;
    }

    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController videoController = nativeAd.getVideoController();
        videoController.a(new ExitVideoCallbacks(this));

        MediaView mediaView = ((MediaView) adView.findViewById(R.id.ad_media));
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Only one of the two views is kept. When videoController.a() is true the media view is
        // registered and the image is hidden; otherwise the image view is registered and the media
        // view is hidden.
        if (videoController.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // An empty or null image list, or a null first image, throws here. The catch leaves
            // the image view empty and binding goes on.
            try {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception e) {

            }
        }

        // The getters below read these views back, so the setters must run first.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon is GONE and frees its space. A missing price or store is INVISIBLE and
        // keeps its slot.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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

        // Attached last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dilog);

        LinearLayout exit = (LinearLayout) findViewById(R.id.exit);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder_exit);

        // Exceptions from loadAd are discarded, so the exit listener is attached whether or not
        // the ad request went out.
        try {
            loadAd();
        } catch (Exception e) {

        }

        exit.setOnClickListener(new ExitClickListener(this));
    }
}
