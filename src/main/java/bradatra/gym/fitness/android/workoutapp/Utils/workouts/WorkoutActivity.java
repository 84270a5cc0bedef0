/*
 * Shows one workout's detail screen and leads into playback. onCreate reads the WorkoutItemData
 * extra, looks up each exercise through DataManager and drops those named "REST", then initViews
 * builds the header, exercise list, fonts, ready popup, native ad and a first-run showcase.
 * Scrolling calls back into onScrollChanged, which fades the top bar in and toggles the title. The
 * start container opens the ready popup and dims the window, and closing the popup in any way
 * restores the dimming. Choosing ready starts PlayingActivity with the same workout and finishes
 * this screen; every analytics event sends workout_type "7m".
 */
package bradatra.gym.fitness.android.workoutapp.Utils.workouts;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import b.k.a.j;
import b.t.Q;

import c.c.a.e.l;
import c.c.a.e_2;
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

import app.workout.main.core.ui.ShowcaseOverlay;
import app.workout.main.core.ui.ShowcasePreDrawListener;
import app.AdHelper;
import app.workout2.ExerciseListAdapter;
import app.workout2.WorkoutAdErrorListener;
import app.workout2.WorkoutAnimateClickListener;
import app.workout2.WorkoutNativeAdListener;
import app.workout2.WorkoutVideoCallback;
import common.app.events.bundle.EventBundleFactory;

import java.util.ArrayList;
import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.Utils.play.PlayingActivity;
import bradatra.gym.fitness.android.workoutapp.util.data.DataManager;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.ExerciseItemData;
import bradatra.gym.fitness.android.workoutapp.util.data.WorkoutItemData;

public class WorkoutActivity
    extends j
    implements View.OnClickListener, PersonalScrollView.OnScrollChangedListener, MyListView.ItemClickListener {
  private static final String[] PERMISSIONS = {
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
  };
  /**
   * header content view.
   */
  public ImageView startImage;
  /**
   * Reports its scroll changes back to this activity through onScrollChanged; the listener is
   * attached in initViews.
   */
  public PersonalScrollView scrollView;
  public TextView titleView;
  public RelativeLayout topBar;

  /**
   * Status bar height in pixels. It stays 0 below Lollipop or when the system dimension is not
   * found, and the top bar then gets no top padding.
   */
  public int statusBarHeight;
  public Bitmap headerBitmap = null;
  public String imageUrl;
  /**
   * Pixel height from R.dimen.y199. Together with collapsedHeight it sets the scroll distance over
   * which the top bar fades in.
   */
  public float imageHeight;
  /**
   * Top bar height including the status bar. It is set only on Lollipop and later, and stays 0
   * otherwise.
   */
  public float collapsedHeight;

  /**
   * content view.
   */
  public RelativeLayout startContainer;
  public MyListView exerciseList;
  /**
   * outer data.
   */
  public WorkoutItemData workout;
  /**
   * The workout's exercises without REST entries, kept in workout order. The list adapter is built
   * on this list and onItemClick indexes into it, so positions match.
   */
  public ArrayList<ExerciseItemData> exercises = new ArrayList<>();
  /**
   * Ready PopupWindow.
   */
  public PopupWindow readyPopup;
  /**
   * Inflated content of readyPopup; initViews looks up its text views to set their fonts.
   */
  public View popupView;
  public FrameLayout adContainer;
  /**
   * Overlay built in initViews. When the first-run showcase plays, it is replaced by the overlay
   * actually shown.
   */
  public ShowcaseOverlay showcaseHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

        // When this call returns false, onCreate stops before it reads the intent extras or builds
        // any view.
        if (!Q.restartIfProcessLost(savedInstanceState, this)){
      return;
    }

        // On Lollipop and later the layout draws under a transparent status bar. initViews then
        // pads the top bar by the status bar height so its contents sit below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
          | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // The extra is required. Without it workout is null and the loop below throws.
    workout = (WorkoutItemData) getIntent().getSerializableExtra("workoutItemData");
    for (int i = 0; i < workout.getExercises().size(); i++) {
      // Each workout entry carries only an id here, and the full exercise comes from DataManager.
      // Names equal to "REST" are skipped: with 5 entries, 2 of them REST, 3 are kept and the
      // header later reads "3 EXERCISES".
      ExerciseItemData exercise = DataManager.getExerciseItemData(
          workout.getExercises().get(i).getId());

      if (!exercise.getName().equals("REST")) {
        exercises.add(exercise);
      }
    }

    // Must run after the list is filled, because initViews hands exercises to the adapter and
    // prints their count.
    initViews();
    logWorkoutEvent("workout_view", "7m");

  }

  /**
   * Sends an event with workout_type and workout_name, plus a log line such as "workout_share |
   * workout_type=7m | workout_name=Abs". It returns without sending anything while no workout is
   * loaded.
   */
  public final void logWorkoutEvent(String event, String workoutType) {
    if (workout == null) {
      return;
    }
    final Bundle params = EventBundleFactory.create("workout_type", workoutType);
    params.putString("workout_name", workout.getName());
    StringBuilder logBuilder = new StringBuilder();
    logBuilder.append(event)
        .append(" | ")
        .append("workout_type=")
        .append(workoutType)
        .append(" | ")
        .append("workout_name=")
        .append(workout.getName());
    EventsHelper.EventsHelperHolder.INSTANCE.sendEventAndLog(event, params,
        logBuilder.toString());
  }

  /**
   * Static accessors let code holding a WorkoutActivity reach its ready popup, showcase overlay
   * and ad container, and bind a native ad into a view.
   */
  public static PopupWindow getReadyPopup(WorkoutActivity activity) {
    return activity.readyPopup;
  }

  public static void bindNativeAd(WorkoutActivity activity, UnifiedNativeAd nativeAd,
      UnifiedNativeAdView adView) {
    activity.populateNativeAd(nativeAd, adView);
  }

  public static ShowcaseOverlay getShowcaseHelper(WorkoutActivity activity) {
    return activity.showcaseHelper;
  }

  public static FrameLayout getAdContainer(WorkoutActivity activity) {
    return activity.adContainer;
  }

  /**
   * init views.
   */
  @SuppressLint("ObsoleteSdkInt")
  public void initViews() {
    // setContentView has to come first, because every findViewById below resolves against this
    // layout. Ad loading, image loading, list setup and scroll setup are each caught separately,
    // so a failure in one still leaves the rest of the screen built.
    setContentView(R.layout.activity_workout);

    adContainer = (FrameLayout) findViewById(R.id.native_ad_workout);
    startContainer = (RelativeLayout) findViewById(R.id.rl_start);

    try {
      loadNativeAd();

    } catch (Exception e) {
    }
    // Kept so that a start click can dim the window to alpha 0.4; PopupDismissListener later
    // writes alpha 1 back.
    windowParams = getWindow().getAttributes();

    topBar = (RelativeLayout) findViewById(R.id.rl_top_activity_workout);
    ImageButton backButton = (ImageButton) findViewById(R.id.ib_back_activity_workout);
    ImageButton shareButton = (ImageButton) findViewById(R.id.ib_share_activity_workout);

    titleView = (TextView) findViewById(R.id.tv_title_activity_workout);
    titleView.setText(workout.getName());
    // The title stays hidden until onScrollChanged finds the header mostly scrolled away.
    titleView.setVisibility(View.INVISIBLE);

    imageHeight = getResources().getDimensionPixelSize(R.dimen.y199);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // getIdentifier returns 0 when the system has no such dimension, and the height then falls
      // back to 0.
      int statusBarHeightResId = getResources().getIdentifier("status_bar_height", "dimen",
          "android");
      statusBarHeight = statusBarHeightResId > 0
          ? getResources().getDimensionPixelSize(statusBarHeightResId) : 0;
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
      // The bar's height becomes the status bar height plus R.dimen.y49, so the part below the
      // status bar keeps the y49 height. collapsedHeight stores the same sum for the fade
      // calculation.
      collapsedHeight =
          (statusBarHeight + getResources().getDimensionPixelSize(R.dimen.y49));
      params.height =
          (statusBarHeight + getResources().getDimensionPixelSize(R.dimen.y49));
      topBar.setLayoutParams(params);
    }
    // The padding pushes the bar's children below the status bar; when statusBarHeight is 0, no
    // padding is added.
    topBar.setPadding(0, statusBarHeight, 0, 0);
    // The bar starts fully transparent, and onScrollChanged sets its alpha from the scroll
    // position.
    topBar.setBackgroundColor(Color.argb(0, 247, 247, 247));
    try {
      // Path of the header picture inside the app's assets, built from the workout's picture name.
      imageUrl = "file:///android_asset/workout_pic/" + workout.getPic_phone();
    } catch (Exception e) {
    }
    try {
      // Any exception from this image request is swallowed, and setup continues without a header
      // picture.
      e_2 imageRequest = l.a.a(this).a(imageUrl);
      imageRequest.a(c.c.a.h.a.e_2.b);
      imageRequest.a((ImageView) findViewById(R.id.iv_show_activity_workout));
    } catch (Exception e) {
    }
    try {
      exerciseList = (MyListView) findViewById(R.id.lv_content_activity_workout);
      // The adapter receives the same exercises list that onItemClick indexes, so a clicked
      // position maps straight to its exercise.
      ExerciseListAdapter adapter = new ExerciseListAdapter(exercises, this);
      exerciseList.setAdapter(adapter);
      exerciseList.setOnItemClickListener(this);
    } catch (Exception e) {
    }

    try {
      scrollView = (PersonalScrollView) findViewById(R.id.sv_activity_workout);
      scrollView.setOnScrollChangedListener(this);
      // Starts at the top, where scrollY is 0 and the fade rate gives a fully transparent bar.
      scrollView.smoothScrollTo(0, 0);
    } catch (Exception e) {
    }

    popupView = LayoutInflater.from(this).inflate(R.layout.popup_ready, null);
    readyPopup = new PopupWindow();
    // The popup content is inflated without a parent, and setupPopup makes it focusable and
    // closable by outside touches. The dismiss listener undoes the window dimming that the start
    // click applies.
    setupPopup(readyPopup, popupView);
    readyPopup.setOnDismissListener(new PopupDismissListener());
    TextView title = (TextView) findViewById(R.id.tv_name_activity_workout);
    TextView getReady = (TextView) popupView.findViewById(R.id.tv_getReady_popup_workout);
    TextView prepare = (TextView) popupView.findViewById(R.id.tv_content_popup_workout);
    TextView ready = (TextView) popupView.findViewById(R.id.tv_ready_popup_workout);
    TextView needmore = (TextView) popupView.findViewById(R.id.tv_needmore_popup_workout);

    title.setText(workout.getName());
    TextView energyText = (TextView) findViewById(R.id.tv_energy_activity_workout);
    // Joins level, minutes and calories with bullet dots, for example "Beginner ∙ 7 mins ∙ 80
    // calories".
    energyText.setText(
        workout.getLevel() + " \u2219 " + workout.getTime() + " mins \u2219 " + workout.getCalorie()
            + " calories");
    TextView describe = (TextView) findViewById(R.id.tv_describe_activity_workout);
    describe.setText(workout.getBrief());
    TextView exercisesNum = (TextView) findViewById(R.id.tv_numver_activity_workout);
    // The bold face goes to the screen title and the popup's get-ready text. The semibold face
    // goes to the remaining texts, popup texts included.
    Typeface bold = Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
    title.setTypeface(bold);
    getReady.setTypeface(bold);
    Typeface regular = Typeface.createFromAsset(getAssets(), "font/AILERON-SEMIBOLD.OTF");
    energyText.setTypeface(regular);
    describe.setTypeface(regular);
    exercisesNum.setTypeface(regular);
    prepare.setTypeface(regular);
    ready.setTypeface(regular);
    needmore.setTypeface(regular);
    exercisesNum.setText(exercises.size() + " EXERCISES");
    startImage = (ImageView) findViewById(R.id.tv_start_activity_workout);

        try {
      // pulse between full and 40% opacity
      AlphaAnimation startAlphaAnimation = new AlphaAnimation(1, 0.4f);
      // One fade takes 1000 ms. REVERSE with INFINITE repeats makes the start image fade to 40%
      // and back with no end.
      startAlphaAnimation.setDuration(1000);
      startAlphaAnimation.setInterpolator(new LinearInterpolator());
      startAlphaAnimation.setRepeatCount(Animation.INFINITE);
      startAlphaAnimation.setRepeatMode(Animation.REVERSE);
      startImage.startAnimation(startAlphaAnimation);
    } catch (Exception e) {
    }


    try {
      // Built first so that its preferences can tell whether the showcase has already played.
      showcaseHelper = new ShowcaseOverlay(this);
    } catch (Exception e) {
    }

    //only play showcase for first one.
    try {
      if (!showcaseHelper
          .preferences
          .contains("show")) {


        // A second overlay gets the showcase layout stretched over its whole root and is marked
        // attached before it is pointed at the start container.
        ShowcaseOverlay overlay = new ShowcaseOverlay(this);
        View showcaseView = LayoutInflater.from(overlay.hostView.getContext())
            .inflate(R.layout.showcase, overlay.rootLayout, false);
        overlay.rootLayout.addView(showcaseView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.overlayAttached = true;
        ShowcaseOverlay.Target target = overlay.forView(startContainer);
        target.view.getViewTreeObserver()
            .addOnPreDrawListener(new ShowcasePreDrawListener(target, 1.5F));
        ShowcaseOverlay.Step step = new ShowcaseOverlay.TargetStep(target);
        step.target.options.enabled = true;
        // The "got it" view gets a listener built with this activity, but only when the inflated
        // showcase layout contains one.
        WorkoutAnimateClickListener gotItListener = new WorkoutAnimateClickListener(this);
        ShowcaseOverlay shown = step.target.overlay;
        View gotItView = shown.rootLayout.findViewById(R.id.got_it);
        if (gotItView != null) {
          gotItView.setOnClickListener(gotItListener);
        }
        // The "show" key is written only while it is still missing, and apply saves it
        // asynchronously so later contains checks find it. The show call after this block runs
        // either way.
        if (!shown.preferences.contains("show")) {
          shown.show();
          shown.preferences.edit().putString("show", "show").apply();
        }
        shown.show();
        // From here on, showcaseHelper is the overlay on screen, and that is what
        // getShowcaseHelper returns.
        showcaseHelper = shown;
      }

    } catch (Exception e) {
    }
  }

  /**
   * Opens the system chooser for a plain-text share with an empty title. Any exception from
   * building or starting it is swallowed.
   */
  public void shareText(String text) {
    try {
      Intent sharingIntent = new Intent();
      sharingIntent.setType("text/plain");
      sharingIntent.setAction(Intent.ACTION_SEND);
      sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
      startActivity(Intent.createChooser(sharingIntent, ""));
    } catch (Exception e) {
    }
  }

  /**
   * Makes the popup wrap its content, take focus and close on outside touches. A non-null
   * background is needed for outside touches to close the popup on older platform versions.
   */
  public void setupPopup(PopupWindow popupWindow, View parentView) {
    popupWindow.setContentView(parentView);
    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setTouchable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setOutsideTouchable(true);
    popupWindow.setAnimationStyle(R.style.popupwindowannimo);
  }

  /**
   * Registers the native-ad listener and the error listener on a loader builder for
   * AdHelper.nativeAdUnitId. A RemoteException from either registration is logged and setup
   * continues; a failed build is logged and leaves adLoader null.
   */
  public final void loadNativeAd() {
    String adUnitId = AdHelper.nativeAdUnitId;
    Q.requireNonNull(this, "context cannot be null");
    zzux adLoaderBuilder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
    WorkoutNativeAdListener nativeAdListener = new WorkoutNativeAdListener(this);
    try {
      adLoaderBuilder.zza(new zzadb(nativeAdListener));
    } catch (RemoteException e) {
      zzawo.zzd("Failed to add google native ad listener", e);
    }
    WorkoutAdErrorListener adListener = new WorkoutAdErrorListener(this);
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

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Does nothing.
   *
   * @param enable (boolean)
   */
  public void setLoading(boolean enable) {
  }

  @Override
  public void onClick(View v) {
    // Chooses the action by the clicked view's id. The back and ready paths finish this activity,
    // while the start and needmore paths only show or close the ready popup.
    switch (v.getId()) {
      case R.id.ib_back_activity_workout: {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        finish();
        break;
      }
      case R.id.ib_share_activity_workout: {
        shareText("This " + workout.getName() + " " + getResources().getString(R.string.share));
        logWorkoutEvent("workout_share", "7m");
        break;
      }
      case R.id.rl_start: {
        // Dims the whole window behind the popup. PopupDismissListener restores alpha 1 however
        // the popup closes.
        windowParams.alpha = 0.4f;
        getWindow().setAttributes(windowParams);
        readyPopup.setAnimationStyle(R.style.popupwindowannimo);
        readyPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        break;
      }
      // Needmore keeps the user on this screen: it only logs the event and closes the popup.
      case R.id.rl_needmore_popup_workout: {
        logWorkoutEvent("workout_start_time", "7m");
        readyPopup.dismiss();
        break;
      }
      case R.id.rl_ready_popup_workout: {
        logWorkoutEvent("workout_start_ready", "7m");
        readyPopup.dismiss();
        // PlayingActivity receives the original workout object, REST entries included, and not the
        // filtered exercises list.
        Intent intent = new Intent(this, PlayingActivity.class);
        intent.putExtra("workoutItemData", workout);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
        break;
      }
      case R.id.rl_top_activity_workout: {
        // A tap on the top bar scrolls back to the top, and onScrollChanged then fades the bar out
        // again.
        scrollView.smoothScrollTo(0, 0);
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void onDestroy() {
    // The bitmap is recycled before super and set to null, so a second pass cannot recycle it
    // again.
    if (headerBitmap != null) {
      headerBitmap.recycle();
      headerBitmap = null;
    }

    super.onDestroy();
  }

  public WindowManager.LayoutParams windowParams;

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only the first back event is handled here, because repeats fall through to super. An open
    // popup is only closed and the event consumed; otherwise the screen finishes with the
    // slide-out transition.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      if (readyPopup != null && readyPopup.isShowing()) {
        readyPopup.dismiss();
        return true;
      }

      onBackPressed();
      overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onItemClick(ViewGroup parent, View clickView, int position, Object object) {
    // position is used as an index into exercises, the same list the adapter was built on.
    String exerciseName = exercises.get(position).getName();
    if (workout != null) {
      final Bundle params = EventBundleFactory.create("workout_type", "7m");
      params.putString("workout_name", workout.getName());
      params.putString("exercise_name", exerciseName);

      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append("workout_howto_view")
          .append(" | ")
          .append("workout_type=")
          .append("7m")
          .append(" | ")
          .append("workout_name=")
          .append(workout.getName())
          .append(" | ")
          .append("exercise_name=")
          .append(exerciseName);
      EventsHelper.EventsHelperHolder.INSTANCE.sendEventAndLog(
          "workout_howto_view", params, logBuilder.toString());
    }
    setLoading(false);
    // setLoading(false) runs now, and setLoading(true) runs 300 ms later through
    // DelayedEnableRunnable on this thread's looper.
    new Handler().postDelayed(new DelayedEnableRunnable(), 300);

    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  @Override
  public void onScrollChanged(ScrollView view, int x_now, int y_now, int x_old, int y_old) {
    // maxDis is the scroll distance over which the bar fades in. With maxDis 400, scrollY 100
    // gives rate 1 - 300/400 = 0.25 and alpha 63. At scrollY 400 or more the ratio is clamped to
    // 0, so rate is 1 and alpha is 255.
    float maxDis = imageHeight - collapsedHeight;
    float rate = 1 - Math.max((maxDis - (float) view.getScrollY()) / maxDis, 0);

    topBar.setBackgroundColor(Color.argb((int) (255 * rate), 0, 0, 0));

    // The title shows once the rate passes about half. With maxDis 400, scrollY 300 gives rate
    // 0.75 and shows it; scrollY 100 gives 0.25 and removes it with GONE.
    if (rate >= 0.501199) {
      titleView.setVisibility(View.VISIBLE);
    } else {
      titleView.setVisibility(View.GONE);
    }
  }

  /**
   * Posted by onItemClick so that setLoading(true) runs after the 300 ms delay.
   */
  class DelayedEnableRunnable implements Runnable {
    @Override
    public void run() {
      setLoading(true);
    }
  }

  /**
   * Runs however readyPopup closes, whether by outside touch, the back key in onKeyDown or a popup
   * button. It sets the window alpha back to 1.
   */
  class PopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
      readyPopup.setFocusable(true);
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.alpha = 1f;
      getWindow().setAttributes(lp);
    }
  }

  /**
   * Fills a native ad view. When vc.a() is true the media view is used and the main image view is
   * hidden; otherwise the main image view shows the first ad image and the media view is hidden.
   */
  public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
    VideoController vc = nativeAd.getVideoController();

    vc.a(new WorkoutVideoCallback(this));

    MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
    ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

    if (vc.a()) {
      adView.setMediaView(mediaView);
      mainImageView.setVisibility(View.GONE);
    } else {
      adView.setImageView(mainImageView);
      mediaView.setVisibility(View.GONE);

      // An empty image list throws on get(0), and the catch then leaves the main image view blank.
      List<NativeAd.Image> images = nativeAd.getImages();
      try {
        mainImageView.setImageDrawable(images.get(0).getDrawable());
      } catch (Exception e) {
      }
    }

    // The asset views are registered and filled first. setNativeAd comes last so that the ad view
    // receives the finished bindings.
    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
    adView.setBodyView(adView.findViewById(R.id.ad_body));
    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    adView.setPriceView(adView.findViewById(R.id.ad_price));
    adView.setStoreView(adView.findViewById(R.id.ad_store));

    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

    // A missing icon removes the icon view from layout with GONE. A missing price or store only
    // hides its view with INVISIBLE, so its space is kept.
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

    adView.setNativeAd(nativeAd);
  }
}
