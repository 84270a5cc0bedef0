/*
 * Runs a five-page flow for building a custom workout. Each page is a new instance of this
 * activity, and the page number arrives in the intent extra. Pages 1 to 4 list the exercises of
 * one named workout from DataManager and ask for three picks. The picks pass between pages in
 * static lists: stepSelection holds the current page's taps, chosenExercises holds committed picks
 * plus the current three, and pendingExercises holds what Next committed. Page 5 shows
 * pendingExercises as a drag-reorderable list and hands it on to GenerateWorkoutActivity, or shows
 * a ready interstitial instead. A native ad is loaded on each page and filled in by
 * populateNativeAd.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.h.h.c_2;
import b.k.a.j;
import b.s.a.x;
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

import app.AdHelper;
import app.workout2.CustomExerciseAdapter;
import app.workout2.CustomWorkoutAdListener;
import app.workout2.CustomWorkoutAdLoader;
import app.workout2.CustomWorkoutVideoCallback;
import app.workout2.GenerateWorkoutAdListener;
import app.workout2.SwipeDragCallback;

import java.util.ArrayList;
import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemExerciseData;

/**
 * Each instance is one page of the flow and also handles clicks for the cancel and back controls.
 * Instance fields belong to that page alone, while the static lists are shared by every page on
 * the back stack and outlive any single instance.
 */
public class CustomWorkoutActivity extends j implements View.OnClickListener {

    /**
     * Intent extra key for the page number; a missing extra reads as 0, which onCreate treats as
     * having no page to show.
     */
    public static String pageIndexExtra = "pageIndex";
    /**
     * Final ordered exercise list, filled from page 5's stepExercises just before the generate
     * screen is reached.
     */
    public static ArrayList<ExerciseItemData> selectedWorkoutExercises = new ArrayList<ExerciseItemData>();
    /**
     * Picks committed so far, replaced by chosenExercises each time Next moves forward; page 5
     * displays exactly this list.
     */
    public static ArrayList<ExerciseItemData> pendingExercises = new ArrayList<ExerciseItemData>();
    /**
     * Committed picks plus the current page's first three picks; toggleExercise rebuilds it by
     * keeping only what is in pendingExercises and appending the page's three.
     */
    public static ArrayList<ExerciseItemData> chosenExercises = new ArrayList<ExerciseItemData>();
    /**
     * The current page's picks in tap order; cleared by every onCreate and again when Next leaves
     * a page.
     */
    public static ArrayList<ExerciseItemData> stepSelection = new ArrayList<ExerciseItemData>();
    public RelativeLayout nextStepLayout;
    public RecyclerView exerciseList;
    /**
     * Gates the Next button: false until three picks are made on pages 1 to 4, and true from the
     * start on page 5.
     */
    public boolean nextEnabled;
    /**
     * Set only through setReorderChanged; when true on page 5's Next, a reorder event is sent.
     */
    public boolean reorderChanged = false;
    /**
     * Page number from 1 to 5, read by the Next listener to build the following page and by cancel
     * for its event.
     */
    public int stepIndex;
    public TextView titleView;
    public TextView cancelButton;
    public TextView descriptionView;
    public TextView nextStepButton;
    public CustomExerciseAdapter exerciseAdapter;
    /**
     * Exercises this page displays, and the list handed to the adapter; on page 5 it becomes the
     * final order.
     */
    public ArrayList<ExerciseItemData> stepExercises = new ArrayList<ExerciseItemData>();
    public FrameLayout nativeAdContainer;

    /**
     * Builds a native ad loader for AdHelper.nativeAdUnitId, then registers CustomWorkoutAdLoader
     * and CustomWorkoutAdListener, both holding this activity. Each registration and the build
     * step has its own RemoteException catch that only logs, so a failing step does not stop the
     * later ones.
     */
    public final void loadNativeAd() {
        String adUnitId = AdHelper.nativeAdUnitId;

        c.f.b.a.a.b_2 adLoader = null;
        Q.requireNonNull(this, "context cannot be null");
        zzux adLoaderBuilder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());

        try {
            adLoaderBuilder.zza(new zzadb(new CustomWorkoutAdLoader(this)));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }

        try {
            adLoaderBuilder.zzb(new zztl(new CustomWorkoutAdListener(this)));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }
        try {
            adLoader = new c.f.b.a.a.b_2(this, adLoaderBuilder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
        }
        // If building failed, adLoader is still null here and this call throws, which onCreate's
        // surrounding catch absorbs.
        adLoader.a(new AdRequest.a_2().a());

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All page setup happens only when this call returns true; otherwise onCreate ends after
        // the super call.
        if (Q.restartIfProcessLost(savedInstanceState, this)) {
            Q.setOpaqueStatusBar(this);
            Q.setLightStatusBar(this, false);
            Intent intent = getIntent();
            int pageIndex = intent.getIntExtra(pageIndexExtra, 0);
            // A page number of 0, which is also the default when the extra is missing, skips the
            // layout entirely.
            if (pageIndex == 0) {
                Q.closeEmptyScreen(this);
            } else {
                setContentView(R.layout.activity_custom_workout);
                nativeAdContainer = findViewById(R.id.native_ad_customworkout);
                // Any exception from ad loading is swallowed, so the rest of the page is built
                // even when the ad cannot be requested.
                try {
                    loadNativeAd();
                }catch (Exception e){}
                ((TextView) CustomWorkoutActivity.this.findViewById(R.id.tv_title)).setText("Step " + pageIndex + " Of 6");
                TextView textView = (TextView) this.findViewById(R.id.tv_custom_description);

                String descriptionText = "";
                switch (pageIndex) {
                    case 1:
                        descriptionText = "pick 3 total body exercises";
                        break;
                    case 2:
                        descriptionText = "pick 3 lower body exercises";
                        break;
                    case 3:
                        descriptionText = "pick 3 upper body exercises";
                        break;
                    case 4:
                        descriptionText = "pick 3 core exercises";
                        break;
                    case 5:
                        descriptionText = "confirm acmefit order";
                        break;
                    default:
                        break;
                }
                textView.setText(descriptionText);
                // Picks the workout name to search for: for example, page 3 yields "UPPER BODY".
                // Page 1 and any other value keep the "TOTAL BODY" default, but pages 5 and above
                // never use it.
                String stepId = "TOTAL BODY";
                if (pageIndex == 1) {
                    stepId = "TOTAL BODY";
                } else if (pageIndex == 2) {
                    stepId = "LOWER BODY";
                } else if (pageIndex == 3) {
                    stepId = "UPPER BODY";
                } else if (pageIndex == 4) {
                    stepId = "CORE";
                }
                this.stepIndex = pageIndex;
                CustomWorkoutActivity.stepSelection.clear();
                if (pageIndex < 5) {
                    int i = 0;
                    // Linear search over all workouts by exact, case-sensitive name; if none
                    // matches, stepExercises stays empty and the page shows no exercises.
                    while (i < DataManager.workoutItemDatas.size()) {
                        WorkoutItemData workoutItemData = DataManager.workoutItemDatas.get(i);
                        if (workoutItemData.getName().equals(stepId)) {
                            ArrayList<WorkoutItemExerciseData> workoutItemExerciseDataArrayList = workoutItemData.getExercises();
                            // The exercises get their own index, and the scan ends at the first match.
                            for (int j = 0; j < workoutItemExerciseDataArrayList.size(); j++) {
                                // Exercise ids that DataManager cannot resolve return null and are
                                // skipped, so the page may show fewer items than the workout
                                // lists.
                                ExerciseItemData exercise = DataManager.getExerciseItemData(workoutItemExerciseDataArrayList.get(j).getId());
                                if (exercise != null)
                                    stepExercises.add(exercise);
                            }
                            break;
                        }
                        i++;
                    }
                } else if (pageIndex == 5) {
                    // Page 5 shows the committed picks, for example twelve after four pages of
                    // three each; the list is copied, so reordering it leaves pendingExercises
                    // unchanged.
                    this.stepExercises.addAll(CustomWorkoutActivity.pendingExercises);
                }
                // Setup errors here are swallowed; exerciseAdapter may then stay null, and page
                // 5's drag callback would be built with it.
                try{
                    this.exerciseList = (RecyclerView) findViewById(R.id.rv_exercise_list);
                    exerciseAdapter = new CustomExerciseAdapter(this.stepExercises, this, pageIndex);
                    this.exerciseList.setAdapter(this.exerciseAdapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    this.exerciseList.setLayoutManager(layoutManager);
                    this.exerciseList.setHasFixedSize(true);
                }catch (Exception e){}

                if (pageIndex == 5) {
                    SwipeDragCallback swipeDragCallback = new SwipeDragCallback(new CustomWorkoutActivity.ExercisePositionListener(), exerciseAdapter);
                    // Page 5 allows reordering by drag but not removal by swipe, so the number of
                    // exercises handed on stays fixed.
                    swipeDragCallback.swipeEnabled = false;
                    swipeDragCallback.dragEnabled = true;

                    // Attach the drag helper to the exercise list.
                    x touchHelper = new x(swipeDragCallback);
                    RecyclerView newRv = this.exerciseList;
                    // The helper is freshly constructed, so this block only tears down state held
                    // under r when r is already non-null. It then stores exerciseList in r and, if
                    // that is non-null, reads the dimensions and touch slop and registers the
                    // helper on the list.
                    if (touchHelper.r != newRv) {
                        if (touchHelper.r != null) {
                            touchHelper.r.b((RecyclerView.h) touchHelper);
                            touchHelper.r.b(touchHelper.B);
                            touchHelper.r.b((RecyclerView.k) touchHelper);
                            for (int index = touchHelper.p_2.size() - 1; index >= 0; index--) {
                                x.c_2 recoverAnimation = touchHelper.p_2.get(0);
                                touchHelper.m.a(touchHelper.r, recoverAnimation.e);
                            }
                            touchHelper.p_2.clear();
                            touchHelper.x_2 = null;
                            touchHelper.y = -1;
                            touchHelper.a();
                            if (touchHelper.A_2 != null) {
                                touchHelper.A_2.a = false;
                                touchHelper.A_2 = null;
                            }
                            if (touchHelper.z != null) {
                                touchHelper.z = null;
                            }
                        }

                        touchHelper.r = newRv;
                        if (touchHelper.r != null) {
                            Resources resources = touchHelper.r.getResources();
                            touchHelper.f = resources.getDimension(b.s.a_2.item_touch_helper_swipe_escape_velocity);
                            touchHelper.g = resources.getDimension(b.s.a_2.item_touch_helper_swipe_escape_max_velocity);
                            touchHelper.q = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                            touchHelper.r.a((RecyclerView.h) touchHelper);
                            touchHelper.r.a(touchHelper.B);
                            touchHelper.r.a((RecyclerView.k) touchHelper);
                            touchHelper.A_2 = touchHelper.new b_2();
                            touchHelper.z = new c_2(touchHelper.r.getContext(), touchHelper.A_2);
                        }
                    }
                }

                this.nextStepLayout = (RelativeLayout) findViewById(R.id.rl_next_step);
                // Next starts disabled on every page; toggleExercise turns it on once three picks
                // exist.
                this.nextEnabled = false;
                this.nextStepLayout.setOnClickListener(new CustomWorkoutActivity.NextStepClickListener());
                if (pageIndex == 5) {
                    this.nextEnabled = true;
                }
                this.titleView = (TextView) findViewById(R.id.tv_title);
                this.cancelButton = (TextView) findViewById(R.id.tv_cancel_btn);
                this.descriptionView = (TextView) findViewById(R.id.tv_custom_description);
                this.nextStepButton = (TextView) findViewById(R.id.tv_next_step);
                // Fonts are loaded from assets on each onCreate, so every page creates its own
                // Typeface instances.
                Typeface boldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
                this.titleView.setTypeface(boldFont);
                Typeface semiboldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-SEMIBOLD.OTF");
                this.cancelButton.setTypeface(semiboldFont);
                this.descriptionView.setTypeface(semiboldFont);
                this.nextStepButton.setTypeface(semiboldFont);
            }
        }
    }

    // Static accessors for the activity's state.
    public static void populateNativeAd(CustomWorkoutActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAd(nativeAd, adView);
    }

    public static boolean isNextEnabled(CustomWorkoutActivity activity) {
        return activity.nextEnabled;
    }

    /**
     * Stores the flag on the given instance and returns the value passed in, not the previous one.
     */
    public static boolean setReorderChanged(CustomWorkoutActivity activity, boolean reorderChanged) {
        activity.reorderChanged = reorderChanged;
        return reorderChanged;
    }

    public static int getStepIndex(CustomWorkoutActivity activity) {
        return activity.stepIndex;
    }

    public static boolean isReorderChanged(CustomWorkoutActivity activity) {
        return activity.reorderChanged;
    }

    public static ArrayList<ExerciseItemData> getStepExercises(CustomWorkoutActivity activity) {
        return activity.stepExercises;
    }

    public static CustomExerciseAdapter getExerciseAdapter(CustomWorkoutActivity activity) {
        return activity.exerciseAdapter;
    }

    public static FrameLayout getNativeAdContainer(CustomWorkoutActivity activity) {
        return activity.nativeAdContainer;
    }

    /**
     * Registers CustomWorkoutVideoCallback, then binds either the media view or the main image
     * depending on vc.a(). The text, icon, price and store assets are filled in before the ad is
     * attached to the view.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        VideoController vc = nativeAd.getVideoController();
        vc.a(new CustomWorkoutVideoCallback(this));

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Use the media view when the video controller reports content, otherwise the first image.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                // An empty image list makes get(0) throw; the catch leaves the image view blank
                // instead of failing the whole binding.
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }catch (Exception e){}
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

        // Icon, price and store may be missing, so they are checked before display.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon()
                    .getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            // Price and store use INVISIBLE rather than GONE, so they keep their layout space when
            // absent, unlike the icon.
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

        // Attaching the ad comes last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);

    }
    /**
     * Only the cancel button and the back button are handled. Any other id returns early, before
     * the slide-out transition.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Unlike onBackPressed, the back button ends the page with finish, but both first run the
        // same trimming of chosenExercises and pendingExercises.
        if (viewId != R.id.tv_cancel_btn) {
            if (viewId == R.id.ib_custom_back) {
                // Each forward step replaces pendingExercises with all picks so far, three per
                // step. Going back drops the last three, the picks of the page being returned to,
                // so they can be chosen again. This relies on the list growing in blocks of three.
                // Page 5 drops page 4's picks the same way.
                chosenExercises.retainAll(pendingExercises);
                if (this.stepIndex <= 5 && pendingExercises.size() > 0) {
                    for (int i = 0; i < 3; i++) {
                        pendingExercises.remove(pendingExercises.size() - 1);
                    }
                }
                finish();
            } else {
                return;
            }
        } else {
            // The cancel event records which page was abandoned, for example "cancel_step=3".
            Bundle bundle = new Bundle();
            bundle.putString("cancel_step", String.valueOf(this.stepIndex));
            String eventName = "custom_workout_create_cancel";
            EventsHelper.Holder.instance.sendEventAndLog(eventName, bundle, eventName + " | " + "cancel_step" + "=" + String.valueOf(this.stepIndex));
            // Clearing pendingExercises first makes the onBackPressed call below empty
            // chosenExercises through retainAll. The size check then skips the removal loop, so
            // the whole selection is reset.
            CustomWorkoutActivity.pendingExercises.clear();
            onBackPressed();
        }
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Always returns true; the isRemoved argument is not read.
     */
    public boolean toggleExercise(ExerciseItemData exerciseItem, boolean isRemoved) {
        if (CustomWorkoutActivity.stepSelection.contains(exerciseItem)) {
            // Unpicking also removes the item from chosenExercises. Dropping below three turns
            // Next off again; with three or more left, the first three are this page's picks.
            CustomWorkoutActivity.stepSelection.remove(exerciseItem);
            CustomWorkoutActivity.chosenExercises.remove(exerciseItem);
            if (CustomWorkoutActivity.stepSelection.size() < 3) {
                this.nextEnabled = false;
            } else {
                CustomWorkoutActivity.chosenExercises.retainAll(CustomWorkoutActivity.pendingExercises);
                CustomWorkoutActivity.chosenExercises.addAll(CustomWorkoutActivity.stepSelection.subList(0, 3));
            }
            return true;
        } else if (CustomWorkoutActivity.stepSelection.size() < 3) {
            this.nextEnabled = false;

        }
        CustomWorkoutActivity.stepSelection.add(exerciseItem);
        // On exactly the third pick, chosenExercises becomes the committed picks plus these three.
        // For example, on page 2 with pending A, B, C and picks D, E, F, it becomes A, B, C, D, E,
        // F.
        if (CustomWorkoutActivity.stepSelection.size() == 3) {
            this.nextEnabled = true;
            CustomWorkoutActivity.chosenExercises.retainAll(CustomWorkoutActivity.pendingExercises);
            CustomWorkoutActivity.chosenExercises.addAll(CustomWorkoutActivity.stepSelection);

        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Same trimming as the back button: chosenExercises loses this page's picks, and
        // pendingExercises loses its last three before the page closes.
        CustomWorkoutActivity.chosenExercises.retainAll(CustomWorkoutActivity.pendingExercises);
        if (this.stepIndex <= 5 && CustomWorkoutActivity.pendingExercises.size() > 0) {
            for (int i = 0; i < 3; i++) {
                CustomWorkoutActivity.pendingExercises.remove(CustomWorkoutActivity.pendingExercises.size() - 1);
            }
        }
        super.onBackPressed();
    }

    /**
     * Handles the Next control: it moves to the next page while the page number stays at 5 or
     * below, and finishes the flow after page 5.
     */
    public class NextStepClickListener implements View.OnClickListener {
        public final CustomWorkoutActivity outer = CustomWorkoutActivity.this;

        @Override
        public void onClick(View v) {
            if (CustomWorkoutActivity.isNextEnabled(CustomWorkoutActivity.this)) {
                // From page 4 this gives 5, the confirm page; from page 5 it gives 6, which falls
                // through to finishing the flow.
                int pageIndex = CustomWorkoutActivity.getStepIndex(CustomWorkoutActivity.this) + 1;
                if (pageIndex <= 5) {
                    CustomWorkoutActivity.stepSelection.clear();
                    pendingExercises.clear();
                    // Commits the current selection before the next page's onCreate runs, because
                    // that page reads pendingExercises on page 5 and relies on it for back
                    // trimming.
                    CustomWorkoutActivity.pendingExercises.addAll(CustomWorkoutActivity.chosenExercises);
                    Intent intent = new Intent(CustomWorkoutActivity.this, CustomWorkoutActivity.class);
                    intent.putExtra(CustomWorkoutActivity.pageIndexExtra, pageIndex);
                    CustomWorkoutActivity.this.startActivity(intent);
                    CustomWorkoutActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    if (CustomWorkoutActivity.isReorderChanged(CustomWorkoutActivity.this)) {
                        EventsHelper.Holder.instance.sendEvent("custom_workout_create_reorder");
                    }
                    try {
                        // Copies page 5's list, in its current order, into the shared result; any
                        // exception leaves the list in whatever state the copy reached.
                        selectedWorkoutExercises.clear();
                        selectedWorkoutExercises.addAll(CustomWorkoutActivity.getStepExercises(CustomWorkoutActivity.this));
                    } catch (Exception e) {
                    }
                    boolean adsEnabled = AdHelper.shouldShowAd(CustomWorkoutActivity.this);
                    try {
                        if (adsEnabled) {
                            // When a loaded interstitial is shown, this branch attaches
                            // GenerateWorkoutAdListener but does not start GenerateWorkoutActivity
                            // itself.
                            if (AdHelper.interstitialAd != null && AdHelper.interstitialAd.a()) {
                                AdHelper.interstitialAd.a.show();
                                AdHelper.interstitialAd.a(new GenerateWorkoutAdListener(this));
                            } else {
                                // When no interstitial is ready, a new one is requested for later
                                // and the generate screen opens at once.
                                AdHelper.requestInterstitialAd(CustomWorkoutActivity.this);
                                CustomWorkoutActivity.this.startActivity(new Intent(CustomWorkoutActivity.this, GenerateWorkoutActivity.class));
                            }
                        } else {
                            CustomWorkoutActivity.this.startActivity(new Intent(CustomWorkoutActivity.this, GenerateWorkoutActivity.class));
                        }
                    }catch (Exception e){}


                }
            } else {

                // Shown whenever Next is pressed while disabled, which only happens on pages 1 to
                // 4 with fewer than three picks.
                Toast.makeText(CustomWorkoutActivity.this, "Please select minimum 3 Exercises", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Host passed to page 5's SwipeDragCallback.
     */
    public class ExercisePositionListener implements SwipeDragCallback.DragCallbackHost {

        /**
         * The body is empty, so this host takes no action itself when an item's position changes.
         */
        public void onPositionChanged(int itemIndex) {
        }
    }
}
