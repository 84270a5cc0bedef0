/*
 * Builds the workout catalog screen. onCreate copies the entries whose type is Normal from
 * DataManager.workoutItemDatas into the list that feeds the RecyclerView. onResume recomputes the
 * DONT_SHOW_AD flag from the billing data, attaches the adapter, dismisses any open unlock dialog,
 * clears the custom-workout lists and updates the rate-later flag. openWorkout opens an item.
 * Position 0, and any position for users with the flag, goes to WorkoutActivity, either behind a
 * ready interstitial handed to a listener or directly. Other users get an unlock dialog. Native
 * ads load through listener classes that call back into the static helpers here.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.first;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.a.a.l;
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

import app.ui.callbacks.FragmentDismissClickListener;
import app.ui.callbacks.PurchaseClickListener;
import app.ui.callbacks.WorkoutAdapter;
import app.ui.callbacks.WorkoutClickListener;
import app.ui.callbacks.WorkoutFragmentAdFailListener;
import app.ui.callbacks.WorkoutFragmentAdListener;
import app.ui.callbacks.WorkoutFragmentNativeAdListener;
import app.ui.callbacks.WorkoutFragmentVideoCallback;
import app.ui.callbacks.WorkoutItemAdListener;
import app.workout.PreferenceKeys;

import app.AdHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.CustomWorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.Utils.workouts.WorkoutActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutFragment extends m  implements View.OnClickListener, d_2.b_2 {

    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * This field is static, so each refreshSubscriptionState call replaces the one instance shared
     * by every WorkoutFragment.
     */
    public static d_2 billingProcessor;
    /**
     * Assigned only in openWorkout when the unlock dialog is built. onResume dismisses it, and
     * getUnlockDialog exposes it to the callback classes.
     */
    public l unlockDialog;
    public FrameLayout adPlaceholder;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editPreferences;
    /**
     * Replaced by a fresh list in onCreate. If filtering throws partway, the entries added before
     * the exception stay.
     */
    public ArrayList<WorkoutItemData> workoutItemDatas =new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.workout_fragment);
        k().d();

        titleView=(TextView) findViewById(R.id.tv_title_activity_main);
        adPlaceholder=(FrameLayout)findViewById(R.id.fl_adplaceholder1);
        recyclerView=(RecyclerView) findViewById(R.id.rv_catalog_recycler_view);
        recyclerView.setFocusable(false);
        adPlaceholder.requestFocus();

        //change font
        Typeface tf= Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
        titleView.setTypeface(tf);

        try{

            workoutItemDatas = new ArrayList<>();

            for(int i=0;i<DataManager.workoutItemDatas.size();i++){
                WorkoutItemData workoutItemData = DataManager.workoutItemDatas.get(i);
                // getType() is called on each item. A null type throws, which ends the loop and
                // keeps only the items before it.
                if(workoutItemData.getType().equals("Normal")){
                    workoutItemDatas.add(workoutItemData);
                }
            }
        }catch (Exception e){

        }
    }


    /**
     * Builds an ad loader for AdHelper.nativeAdUnitId with a native-ad listener and a failure
     * listener, each wrapped in an ads SDK class, and sends one AdRequest. If adding either
     * listener fails, the error is logged and the build continues.
     */
    public final void loadNativeAd(){
        String adUnitId = AdHelper.nativeAdUnitId;
        Q.requireNonNull(this, "context cannot be null");
        zzux adLoaderBuilder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());

        WorkoutFragmentNativeAdListener nativeAdListener = new WorkoutFragmentNativeAdListener(this);
        try {
            adLoaderBuilder.zza(new zzadb(nativeAdListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }

        WorkoutFragmentAdFailListener adFailListener = new WorkoutFragmentAdFailListener(this);
        try {
            adLoaderBuilder.zzb(new zztl(adFailListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }

        c.f.b.a.a.b_2 adLoader;
        try {
            adLoader = new c.f.b.a.a.b_2(this, adLoaderBuilder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new AdRequest.a_2().a());
    }

    /**
     * Fills the ad view from the ad. When vc.a() is true, the media view is registered and the
     * image view hidden. Otherwise the image view is registered, the media view hidden and the
     * first image shown. Headline, body and call-to-action text are always set.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        VideoController vc = nativeAd.getVideoController();

        vc.a(new WorkoutFragmentVideoCallback(this));

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            try{
                // A null or empty image list throws here. The exception is swallowed, leaving the
                // image view as it was inflated.
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }catch(Exception e){}
        }


        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon hides the icon view with GONE. A missing price or store below uses
        // INVISIBLE, which keeps its space in the layout.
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

        // Called last, once every asset view above is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Every button of this screen has its own listener, so a click that reaches the screen itself
     * needs nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Recomputes DONT_SHOW_AD from the first plan id, in the order one month, three months, six
     * months, one year, for which billingProcessor.a with billingProcessor.h returns an entry. The
     * flag is true unless that entry's nested state equals i.SubscriptionExpired. When no plan has
     * an entry, the stored flag is left unchanged. Example: an expired one-month entry writes
     * false even if a six-month entry exists, because the later plans are never checked.
     */
    public final void refreshSubscriptionState(){

        billingProcessor = new d_2(this,"YOUR_LICENSE_KEY","YOUR_MERCHANT_ID", new MainActivity());
        billingProcessor.c();
        preferences = getSharedPreferences("prefrerencess", 0);
        editPreferences =preferences.edit();

        if (billingProcessor.a("fitness_onemonth", billingProcessor.h)!=null) {
            if (!billingProcessor.a("fitness_onemonth", billingProcessor.h).e.c_4.e.
                    equals(i.SubscriptionExpired)) {
                editPreferences.putBoolean("DONT_SHOW_AD",true);
            } else {
                editPreferences.putBoolean("DONT_SHOW_AD",false);
            }
            editPreferences.commit();
            editPreferences.apply();
        } else if (billingProcessor.a("fitness_threemonth", billingProcessor.h)!=null) {
            if (!billingProcessor.a("fitness_threemonth", billingProcessor.h).e.c_4.e.
                    equals(i.SubscriptionExpired)) {
                editPreferences.putBoolean("DONT_SHOW_AD",true);
            } else {
                editPreferences.putBoolean("DONT_SHOW_AD",false);
            }
            editPreferences.commit();
            editPreferences.apply();
        } else if (billingProcessor.a("fitness_sixmonth", billingProcessor.h)!=null) {
            if (!billingProcessor.a("fitness_sixmonth", billingProcessor.h).e.c_4.e.
                    equals(i.SubscriptionExpired)) {
                editPreferences.putBoolean("DONT_SHOW_AD",true);
            } else {
                editPreferences.putBoolean("DONT_SHOW_AD",false);
            }
            editPreferences.commit();
            editPreferences.apply();
        } else if (billingProcessor.a("fitness_oneyear", billingProcessor.h)!=null) {
            if (!billingProcessor.a("fitness_oneyear", billingProcessor.h).e.c_4.e.
                    equals(i.SubscriptionExpired)) {
                editPreferences.putBoolean("DONT_SHOW_AD",true);
            } else {
                editPreferences.putBoolean("DONT_SHOW_AD",false);
            }
            editPreferences.commit();
            editPreferences.apply();
        }

        // Reads the value just written, or the earlier stored value when no plan matched.
        if (preferences.getBoolean("DONT_SHOW_AD", false)) {

            //if subscribed user then dont show ad
            AdHelper.interstitialAdUnitId = "";
            AdHelper.nativeAdUnitId = "";
            AdHelper.rewardVideoAdUnitId = "";
            AdHelper.bannerAdUnitId = "";

            try {
                // These ids are static fields on AdHelper. Changing them here affects every later
                // ad request from any screen, not just this one.
                AdHelper.requestInterstitial(this);
            }catch (Exception e){

            }

            try {
                adPlaceholder.removeAllViews();//remove all ads
            } catch (Exception e) {
            }

        } else {
            try {
                // Exceptions from loading are swallowed, so the screen still shows, just without a
                // native ad.
                loadNativeAd();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each step below has its own try block, so a failure in one does not stop the later ones.
        try {

            //refresh data after purchase
            refreshSubscriptionState();

        }catch (Exception e){

        }

        try {

            // Attaches a new adapter over the filtered list on every resume.
            recyclerView.setAdapter(new WorkoutAdapter(workoutItemDatas, this, this));

            // set layoutManger
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);

        }catch (Exception e){

        }

        try {
            // unlockDialog is null until openWorkout builds one. The resulting exception is
            // swallowed.
            unlockDialog.dismiss();
        }catch (Exception e){

        }


        try {
            //clear all list of custom workout
            CustomWorkoutActivity.pendingExercises.clear();
            CustomWorkoutActivity.chosenExercises.clear();
        }catch(Exception e){}


        try {
            refreshRateLaterFlag();
        }catch (Exception e){

        }
    }

    /**
     * This accessor and the two below let the callback classes reach the fragment's dialog,
     * native-ad binding and ad placeholder.
     */
    public static l getUnlockDialog(WorkoutFragment fragment) {
        return fragment.unlockDialog;
    }

    public static void bindNativeAd(WorkoutFragment fragment, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        fragment.populateNativeAd(nativeAd, adView);
    }

    public static FrameLayout getAdPlaceholder(WorkoutFragment fragment) {
        return fragment.adPlaceholder;
    }

    @Override
    public void a(String s, k transactionDetails) {

    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    /**
     * Refreshes DONT_SHOW_AD first, so the checks below use the current billing state. Position 0
     * opens for every user. Any other position opens only when the flag is true; otherwise the
     * unlock dialog is shown and the method returns early.
     */
    public void openWorkout(final WorkoutItemData workoutItemData, final int position, View view) {

        refreshSubscriptionState();

        if (position == 0) {

            boolean canShowAd = AdHelper.canShowInterstitial(this);
            try {
                if (canShowAd) {
                    // When AdHelper.interstitialAd exists and its a() returns true, it is shown
                    // and the item is handed to WorkoutItemAdListener. Otherwise a new
                    // interstitial is requested and WorkoutActivity starts at once with the
                    // workoutItemData and position extras.
                    if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.a()) {
                        AdHelper.interstitialAd.a.show();
                        AdHelper.interstitialAd.a(new WorkoutItemAdListener(this, workoutItemData, position));
                    } else {
                        AdHelper.requestInterstitial(this);
                        Intent intent = new Intent(this, WorkoutActivity.class);
                        intent.putExtra("workoutItemData", workoutItemData);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                } else {
                    Intent intent = new Intent(this, WorkoutActivity.class);
                    intent.putExtra("workoutItemData", workoutItemData);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            } catch (Exception e) {}

        } else {


            // Users without the flag get the unlock_free dialog. Its three views are wired to
            // WorkoutClickListener for this item, to PurchaseClickListener, and to
            // FragmentDismissClickListener.
            if (!preferences.getBoolean("DONT_SHOW_AD", false)) {

                try {
                    l.a_2 builder;
                    builder = new l.a_2(this);
                    View builderView = getLayoutInflater().inflate(R.layout.unlock_free, null);

                    AlertController.a_2 params = builder.a;
                    params.z = builderView;
                    params.y = 0;
                    params.E = false;

                    //Start your building proccess:
                    unlockDialog = builder.a();

                    // A transparent window background lets the inflated layout's own shape show in
                    // place of the default dialog frame.
                    unlockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    ImageView closed = (ImageView) builderView.findViewById(R.id.cancle_free);
                    LinearLayout watchVideo=(LinearLayout)builderView.findViewById(R.id.watch_video_full);
                    LinearLayout unlockAll=(LinearLayout)builderView.findViewById(R.id.unlock_all_product);


                    //onclick listeners
                    watchVideo.setOnClickListener(new WorkoutClickListener(this,workoutItemData,position));
                    unlockAll.setOnClickListener(new PurchaseClickListener(this));
                    closed.setOnClickListener(new FragmentDismissClickListener(this));


                    unlockDialog.show();

                } catch (Exception e) {
                }
                // Returning here skips the slide transition at the end, because no activity was
                // started.
                return;

            } else {

                boolean canShowAd = AdHelper.canShowInterstitial(this);
                try {
                    if (canShowAd) {
                        // Follows the same flow as position 0, but hands the item to
                        // WorkoutFragmentAdListener instead.
                        if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.a()) {
                            AdHelper.interstitialAd.a.show();
                            AdHelper.interstitialAd.a(new WorkoutFragmentAdListener(this, workoutItemData, position));
                        } else {
                            AdHelper.requestInterstitial(this);
                            Intent intent = new Intent(this, WorkoutActivity.class);
                            intent.putExtra("workoutItemData", workoutItemData);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(this, WorkoutActivity.class);
                        intent.putExtra("workoutItemData", workoutItemData);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                } catch (Exception e) {}

            }
        }



        // Applies the slide animation after any branch above that did not return early, including
        // the one that only showed an interstitial.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Sets rateLater to true when the stored rate type is 2 and the stored month or day differs
     * from today's. A missing month or day defaults to today's value, so it counts as a match.
     * Example: stored month 3, day 10 with today at month 3, day 11 sets the flag, while stored
     * and today both at month 3, day 10 leave it unchanged. This method never writes false.
     */
    public final void refreshRateLaterFlag(){
        SharedPreferences laterPrefs = getSharedPreferences(PreferenceKeys.later, MODE_PRIVATE);
        SharedPreferences.Editor editor = laterPrefs.edit();

        if(laterPrefs.getInt(PreferenceKeys.rateType,-1) ==  2){

            if(!(laterPrefs.getInt(PreferenceKeys.rateMonth, Calendar.getInstance().get(Calendar.MONTH)) == Calendar.getInstance().get(Calendar.MONTH) &&
                    laterPrefs.getInt(PreferenceKeys.rateDay, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH))){
                editor.putBoolean(PreferenceKeys.rateLater,true);
                editor.commit();
            }

        }

    }
}
