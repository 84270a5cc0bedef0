/*
 * Lists the custom workouts from DataManager.customCreateWorkoutList, with an add button, a hint
 * that is shown only while the list is empty, and a native ad. Tapping add logs an event, then
 * either shows a loaded interstitial or opens CustomWorkoutActivity on page 1. The static
 * reloadNeeded flag tells onResume to rebind the list and refresh the hint. onResume also empties
 * CustomWorkoutActivity's static exercise lists each time. The ad request follows the record
 * screen's flow, but the ad layout here adds media or image, price and store.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.m;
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

import c.f.b.a.a.b_2;

import app.ui.callbacks.CustomFragmentAdFailListener;
import app.ui.callbacks.CustomFragmentAdListener;
import app.ui.callbacks.CustomFragmentNativeAdListener;
import app.ui.callbacks.CustomFragmentVideoCallback;
import app.workout2.WorkoutListAdapter;

import app.AdHelper;

import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomListActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class CustomFragment extends m implements View.OnClickListener {

    public RecyclerView workoutList;
    public ImageView addButton;
    public TextView hintText;
    /**
     * While this flag is true, onResume reloads the list, then resets the flag to false.
     */
    public static boolean reloadNeeded=false;
    public TextView titleText;

    /**
     * AdMob style native ad
     */
    public FrameLayout adContainer;

    /**
     * Uses the same builder flow as the record screen, with AdHelper.customNativeAdUnitId and the
     * CustomFragment listener classes. A RemoteException at any step is logged, and the next step
     * still runs.
     */
    public final void loadNativeAd() {
        String adUnitId = AdHelper.customNativeAdUnitId;
        Q.requireNonNull(this, "context cannot be null");
        zzux builder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        CustomFragmentNativeAdListener nativeAdLoadedListener = new CustomFragmentNativeAdListener(this);
        try {
            builder.zza(new zzadb(nativeAdLoadedListener));
        }
        catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        CustomFragmentAdFailListener adFailListener = new CustomFragmentAdFailListener(this);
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
    public void onClick(View v) {
        Bundle params = new Bundle();
        // The count is sent both as a bundle parameter and inside the log text; for example, three
        // saved workouts give "custom_workout_create | existing_workouts=3".
        params.putString("existing_workouts",String.valueOf(DataManager.customCreateWorkoutList.size()));
        EventsHelper.EventsHelperHolder.INSTANCE.sendEventAndLog("custom_workout_create",
                params,"custom_workout_create"+" | "+"existing_workouts="+String.valueOf(DataManager.customCreateWorkoutList.size()));

        // There are three outcomes. If an ad is due and loaded, it is shown. If an ad is due but
        // not loaded, prepareInterstitial is called and CustomWorkoutActivity is opened. If no ad
        // is due, CustomWorkoutActivity is opened directly.
        boolean adAvailable = AdHelper.shouldShowInterstitial(this);
        try {
            if(adAvailable)
            {
                if(AdHelper.interstitialAd!=null&&AdHelper.interstitialAd.isLoaded())
                {
                    // This branch starts no activity here; it only registers a
                    // CustomFragmentAdListener built with this screen.
                    AdHelper.interstitialAd.interstitial.show();
                    AdHelper.interstitialAd.setAdListener(new CustomFragmentAdListener(this));
                }
                else {
                    AdHelper.prepareInterstitial(this);
                    Intent intent = new Intent(CustomFragment.this,CustomWorkoutActivity.class);
                    intent.putExtra(CustomWorkoutActivity.pageIndexExtra,1);
                    startActivity(intent);
                }
            }
            else {
                Intent intent = new Intent(CustomFragment.this,CustomWorkoutActivity.class);
                intent.putExtra(CustomWorkoutActivity.pageIndexExtra,1);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
        // This runs after every branch, including when an exception was caught.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_custom_layout);

        k().d();

        /**
         * AdMob native ads implementation
         */
        adContainer = (FrameLayout) findViewById(R.id.native_ad11);
        // Ad failures are swallowed so that the workout list below is still set up.
        try {
            loadNativeAd();
        } catch (Exception e) {
        }

        addButton = (ImageView) findViewById(R.id.iv_add_workout_btn);
        addButton.setOnClickListener(this);

        hintText = (TextView) findViewById(R.id.tv_tap_add_start);
        titleText = (TextView) findViewById(R.id.tv_title_activity_main);

        workoutList = (RecyclerView) findViewById(R.id.rv_custom_workout);
        // onResume later reassigns the adapter's workouts field to
        // DataManager.customCreateWorkoutList, so a list that DataManager has replaced is picked
        // up there.
        workoutList.setAdapter(new WorkoutListAdapter(DataManager.customCreateWorkoutList,this));
        workoutList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        workoutList.setHasFixedSize(true);

        // This call must follow the lookup of hintText, because it sets that view's visibility.
        updateHintVisibility();

        Typeface tf = Typeface.createFromAsset(getAssets(),"font/AILERON-BOLD.OTF");
        titleText.setTypeface(tf);
    }

    /**
     * Custom methods
     */
    public static FrameLayout getAdContainer(CustomFragment activity) {
        return activity.adContainer;
    }

    public static void populateAdViewFor(CustomFragment activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        activity.populateAdView(nativeAd, unifiedNativeAdView);
    }

    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.a(new CustomFragmentVideoCallback(this));

        MediaView mediaView = (MediaView)adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView)adView.findViewById(R.id.ad_image);

        // When vc.a() is true, the MediaView is registered and the plain image is hidden.
        // Otherwise the ImageView is registered, the media view is hidden, and the first image
        // from getImages is shown.
        if(vc.a()){
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        }
        else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // An empty or null image list throws here; the catch leaves the image view registered
            // but with no drawable.
            try
            {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
            catch (Exception e)
            {

            }
        }
        // All six asset views are registered before any is filled. The casts below expect
        // TextViews for headline, body, price and store, a Button for the call to action, and an
        // ImageView for the icon.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is set to GONE, which frees its space, while a missing price or store
        // below is set to INVISIBLE, which keeps its space in the layout.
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

        // This comes last, so the ad is bound only after every asset view has been registered and
        // filled.
        adView.setNativeAd(nativeAd);

    }


    @Override
    public void onResume() {
        super.onResume();

        // Both static exercise lists are emptied on every resume, so selections left from an
        // unfinished workout are dropped; any failure here is ignored.
        try {
            //clear all list of custom workout
            CustomWorkoutActivity.pendingExercises.clear();
            CustomWorkoutActivity.chosenExercises.clear();
        }catch(Exception e){}

        // This block runs once each time the flag is set, because it clears the flag at the end,
        // after swapping the adapter's data and calling a_5.a() on it.
        if (reloadNeeded) {
            ((WorkoutListAdapter) workoutList.getAdapter()).workouts = DataManager.customCreateWorkoutList;
            workoutList.getAdapter().a_5.a();

            updateHintVisibility();
            reloadNeeded = false;
        }
    }

    /**
     * Passes the chosen item under "workoutItemData" and its index under "position", which are the
     * keys CustomListActivity receives.
     */
    public void openListActivity(WorkoutItemData workoutItemData, int pos) {

        Intent intent = new Intent(this, CustomListActivity.class);
        intent.putExtra("workoutItemData", workoutItemData);
        intent.putExtra("position", pos);
        startActivity(intent);

    }

    /**
     * One or more workouts make the hint INVISIBLE, which keeps its layout space; an empty list
     * shows it.
     */
    public final void updateHintVisibility() {
        if (DataManager.customCreateWorkoutList.size() > 0) {
            hintText.setVisibility(View.INVISIBLE);
        }
        else {
            hintText.setVisibility(View.VISIBLE);
        }
    }

}
