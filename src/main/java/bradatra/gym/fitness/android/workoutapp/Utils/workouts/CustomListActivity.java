/*
 * Shows one custom workout passed in by intent: its name, a one-line summary and a vertical list
 * of its exercises with rest entries left out, plus a native ad. Taps on back, start and delete
 * arrive through onClick. Start and delete each dim the window and show a popup that is built
 * once, whose onCancel callback runs startPlayingActivity or deleteWorkout. The ad path starts in
 * loadNativeAd, whose listener objects are given this activity and can come back through the
 * static showNativeAd and getAdContainer into bindNativeAd. The position read in onCreate is the
 * index that deleteWorkout removes from DataManager.customCreateWorkoutList.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.k.a.j;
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

import common.app.events.bundle.EventBundleFactory;
import app.AdHelper;

import app.workout2.CustomListAdListener;
import app.workout2.CustomListAdLoader;
import app.workout2.CustomListVideoCallback;
import app.workout2.PopupActionListener;
import app.workout2.WorkoutExerciseAdapter;

import java.util.ArrayList;
import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.first.CustomFragment;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class CustomListActivity extends j implements View.OnClickListener {
    public RecyclerView exerciseList;
    /**
     * Holds only the non-rest exercises, and it is the same list object the adapter receives, so
     * it is filled before the adapter is created.
     */
    public ArrayList<ExerciseItemData> exerciseItems = new ArrayList<>();
    public WorkoutItemData workoutItem;
    /**
     * Index of this workout in DataManager.customCreateWorkoutList; a missing extra gives -1,
     * which makes onCreate close the screen.
     */
    public int position;
    public FrameLayout adContainer;
    public TextView titleView,  descriptionView;
    /**
     * Each popup is created on its first tap in onClick and reused on later taps.
     */
    public PopupWindow readyPopupWindow,deletePopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a false result the rest of setup is skipped, so no layout is set and the fields stay
        // unset.
        if (!Q.restartIfProcessLost(savedInstanceState, this)) {
            return;
        }
        Q.setOpaqueStatusBar(this);
        Q.setLightStatusBar(this, false);
        Intent intent = getIntent();
        WorkoutItemData item = (WorkoutItemData) intent.getSerializableExtra("workoutItemData");
        position = intent.getIntExtra("position", -1);
        // Both extras are required: either a missing position or a missing workout ends the
        // activity before any view is inflated.
        if (position < 0 || item == null) {
            finish();
            return;
        }
        workoutItem = item;
        exerciseItems.clear();
        // Rest entries are not listed as exercises
        for (int i = 0; i < item.getExercises().size(); i++) {
            // Each entry's id is looked up through DataManager to get full exercise data, whose
            // name is then compared with "REST".
            ExerciseItemData exerciseItemData = DataManager.getExerciseItemData(item.getExercises().get(i).getId());

            if (!exerciseItemData.getName().equals("REST"))
                exerciseItems.add(exerciseItemData);
        }
        setContentView(R.layout.activity_custom_list);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(workoutItem.getName());
        descriptionView = findViewById(R.id.tv_custom_description);
        // With time 20, circuit 3, rest 30 and calorie 150 the text reads "20 mins  |  3 cycle  |
        // 30s rest  |  150 calories", with the doubled spaces coming from the separate literals.
        descriptionView.setText(workoutItem.getTime() + " mins " + " |  " + workoutItem.getCircuit() + " cycle " + " |  " + workoutItem.getWorkoutRestTime() + "s rest " + " |  " + workoutItem.getCalorie() + " calories");
        exerciseList = findViewById(R.id.rv_exercise_list);
        WorkoutExerciseAdapter adapterExercise = new WorkoutExerciseAdapter(exerciseItems, workoutItem);
        exerciseList.setAdapter(adapterExercise);
        LinearLayoutManager layoutManager = new LinearLayoutManager(CustomListActivity.this, LinearLayoutManager.VERTICAL, false);
        exerciseList.setLayoutManager(layoutManager);
        // Stored in a field so the static getAdContainer can hand it to code that only holds the
        // activity.
        adContainer = (FrameLayout) findViewById(R.id.native_ad_customlist);
        // A failing ad load must not break the screen
        try {
            loadNativeAd();

        } catch (Exception e) {

        }

        if (workoutItem != null) {
            // Sends a view event carrying the workout type and name, along with a matching log
            // line.
            Bundle params = EventBundleFactory.bundleOf("workout_type", "custom");
            params.putString("workout_name", workoutItem.getName());
            String logMessage = "workout_view" + " | " + "workout_type=" + "custom" + 1 + " | " + "workout_name=" + workoutItem.getName();
            EventsHelper.EventsHelperHolder.INSTANCE.sendEventAndLog("workout_view", params, logMessage);
        }


    }

    public final void loadNativeAd() {

        String adUnitId = AdHelper.nativeAdUnitId;
        Q.requireNonNull(this, "context cannot be null");
        // The loader builder is set up for the ad unit id from AdHelper, and both listeners below
        // are constructed with this activity so their callbacks can reach it.
        zzux builder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        CustomListAdLoader nativeAdListener = new CustomListAdLoader(this);
        // Each registration catches RemoteException and only logs it, so the remaining steps and
        // the request still go ahead.
        try {
            builder.zza(new zzadb(nativeAdListener));

        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        CustomListAdListener adListener = new CustomListAdListener(this);
        try {
            builder.zzb(new zztl(adListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }

        b_2 adLoader = null;
        try {
            adLoader = new b_2(this, builder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
        }
        // A new default request is sent each time the screen is created.
        adLoader.a(new AdRequest.Builder().build());
    }

    @Override
    public void onClick(View view) {
        // Three ids are handled: back closes the screen, while start and delete each show a popup;
        // any other id does nothing.
        int id = view.getId();
        if (id == R.id.ib_custom_back) {
            finish();
        } else if (id != R.id.rl_custom_workout_start) {
            if (id == R.id.tv_delete_btn) {
                // Dim the screen behind the popup
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                // Delete dims the window to 0.7 alpha, lighter than the 0.4 used before the start
                // popup.
                attributes.alpha = 0.7f;
                getWindow().setAttributes(attributes);
                if (deletePopupWindow == null) {

                     // Built once and cached; its onCancel callback removes the workout and its
                     // onConfirm does nothing.
                     deletePopupWindow = Q.createReadyPopup("Delete Workout", "Are you sure want to delete this zentrek", "Yes", "No", this, this, new PopupActionListener() {
                                 @Override
                                 public void onConfirm() {
                                 }

                                 @Override
                                 public void onCancel() {
                                     deleteWorkout();
                                 }
                             });

                }

                // The popup appears centred over the whole window.
                deletePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


            }
        } else {
            WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
            attributes2.alpha = 0.4f;
            getWindow().setAttributes(attributes2);
            if (readyPopupWindow == null) {
                // Texts come from string resources; onCancel opens the playing screen and
                // onConfirm is empty.
                readyPopupWindow = Q.createReadyPopup(getResources().getString(R.string.getReady), getResources().getString(R.string.content_popup), getResources().getString(R.string.hasready), getResources().getString(R.string.neddMoreeTime), this, this, new PopupActionListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                        startPlayingActivity();
                    }
                });
            }
            readyPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Static entry points let classes that hold only this activity bind an ad or reach its
     * container.
     */
    public static void showNativeAd(CustomListActivity activity, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        activity.bindNativeAd(unifiedNativeAd, adView);
    }

    public static FrameLayout getAdContainer(CustomListActivity activity) {
        return activity.adContainer;
    }

    /**
     * Picks the media slot from the video controller: when vc.a() returns true the MediaView is
     * used and the image view hidden; otherwise the first image is drawn and the MediaView hidden.
     */
    public final void bindNativeAd(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        VideoController vc = unifiedNativeAd.getVideoController();
        vc.a(new CustomListVideoCallback(this));
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            try {
                // An ad with no images throws here, and the image view is left without a drawable.
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch (Exception ignore) {
            }
        }

        // Each asset view is registered on adView first, so that the getters below return these
        // views for filling.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        ((TextView) (adView.getHeadlineView())).setText(unifiedNativeAd.getHeadline());
        ((TextView) (adView.getBodyView())).setText(unifiedNativeAd.getBody());
        ((Button) (adView.getCallToActionView())).setText(unifiedNativeAd.getCallToAction());

        // A missing icon is set to GONE and gives up its space, while a missing price or store
        // below is only INVISIBLE and keeps its space.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) (adView.getIconView())).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) (adView.getPriceView())).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) (adView.getStoreView())).setText(unifiedNativeAd.getStore());
        }
        // Handing the ad to the view comes last, after every asset view is registered and filled.
        adView.setNativeAd(unifiedNativeAd);


    }

    public final void deleteWorkout() {
        EventsHelper.EventsHelperHolder.INSTANCE.sendEvent("custom_workout_delete");
        // When position is past the end of the list nothing is removed, but the screen still
        // closes. After a removal the list is saved and CustomFragment is flagged to reload.
        if (DataManager.customCreateWorkoutList.size() > position) {
            DataManager.customCreateWorkoutList.remove(position);
            DataManager.saveCustomCreateWorkout(this);
            // Make the custom workout list refresh
            CustomFragment.reloadNeeded = true;
        }
        finish();
    }

    public final void startPlayingActivity() {
        Intent playingIntent = new Intent(CustomListActivity.this, PlayingActivity.class);
        // Passes the workout on under the same key that onCreate reads it from.
        playingIntent.putExtra("workoutItemData", workoutItem);
        startActivity(playingIntent);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
