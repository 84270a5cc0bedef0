/*
 * Runs the workout settings screen: the reminder switch and time, voice volume, the countdown,
 * voice guidance and halfway switches, the circuit count, the rate, privacy and reset entries, and
 * a native ad. initViews reads each saved value from SharedPreferences into the fields and
 * widgets, then attaches listeners that keep the fields current and send analytics events. onStop
 * schedules SaveSettingsTask on an RxJava io worker, and a changed reminder time schedules its own
 * save tasks. The time, circuit and reset popups are built on their first click and reused; the
 * window is dimmed while one is shown and restored in its dismiss listener. The flags setupDone,
 * ignoreChanges, skipFirstResume and userConfirmedNotify decide when the reminder listener reports
 * events and when the switch is resynced.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.setting;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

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

import app.AdHelper;
import app.workout.PreferenceKeys;
import app.ui.loopview.AdFailureListener;
import app.ui.loopview.ItemCallback;
import app.ui.loopview.NativeAdLoadedListener;
import app.ui.loopview.OpenLinkClickListener;
import app.ui.loopview.SaveReminderTimeTask;
import app.ui.loopview.SaveSettingsTask;
import app.ui.loopview.SaveToggleSettingTask;
import app.ui.loopview.SettingActivityClickListener;
import app.ui.loopview.StartInstructionClickListener;
import app.ui.loopview.VideoEndCallback;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;
import bradatra.gym.fitness.android.workoutapp.util.data.LogUtil;

public class SettingActivity extends m implements OnClickListener {
    /**
     * Stays null until the first click on the time row, and is then reused; hourLoop and
     * minuteLoop are assigned in that same first-time branch.
     */
    public PopupWindow timePopup;
    /**
     * Built on the first click of any of the rate, privacy, contact or reset rows, then shown
     * again on later clicks.
     */
    public PopupWindow resetPopup;
    /**
     * Built on the first click of the circuit row; circuitLoop is assigned in the same branch.
     */
    public PopupWindow circuitPopup;
    public RelativeLayout instructionLayout;
    public TextView signText;
    public TextView instructionText; //instruction title
    public TextView volumeText;
    public TextView countdownSecondsText; //count down title
    public TextView voiceGuidanceText; //voice guide title
    public TextView voiceHalfwayText; //voice halfway title
    public TextView privacyText; //privacy title
    public TextView rateText;
    public TextView timeText;
    public TextView circuitText;
    public Switch reminderSwitch;
    public Switch countdownSwitch;
    public Switch voiceGuidanceSwitch;
    public Switch halfwaySwitch;
    public View lineView;
    public SeekBar volumeSeekBar;
    /**
     * A fraction from 0 to 1, equal to the seek bar progress divided by 100. For example, progress
     * 45 gives 0.45, and initViews multiplies by 100 to turn it back into progress.
     */
    public float volume;
    /**
     * hour and minute are also wheel indices, because wheel item i shows value i. circuit counts
     * from 1, so it must stay between 1 and 5 for circuitOptions.get(circuit - 1) to find a label.
     */
    public int hour, minute, circuit = 1;
    public LoopView hourLoop, minuteLoop, circuitLoop;
    /**
     * Labels indexed by circuit - 1: circuit 3 shows "Three", and wheel index 2 maps back to
     * circuit 3.
     */
    public List<String> circuitOptions = Arrays.asList("One", "Two", "Three", "Four", "Five");
    public ExpandLayout timeLayout;
    /**
     * One-shot flag set by resetSettings. The next ReminderSwitchListener call sends no event and
     * clears the flag.
     */
    public boolean ignoreChanges = false;
    public FrameLayout adPlaceholder;
    /**
     * initViews has just set the reminder switch, so the onResume that follows creation leaves it
     * alone.
     */
    public boolean skipFirstResume = true;

    /**
     * Stays true while initViews sets the switches to their saved values, so the reminder listener
     * sends no event for them. It becomes false near the end of initViews.
     */
    public boolean setupDone = true;
    /**
     * Set when the user picks the settings button in the notification dialog, so dismissing the
     * dialog does not uncheck the switch. onResume clears it.
     */
    public boolean userConfirmedNotify = false;
    /**
     * Follows the reminder switch through its listener and starts from the saved value. onResume
     * combines it with Q.areNotificationsEnabled to set the switch again.
     */
    public boolean reminderEnabled = false;

    public SettingActivity() {
        new NotificationService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        k().d();
        // initViews, and with it every view lookup, runs only when Q.restartIfProcessLost returns
        // true. Otherwise the fields that hold views stay null.
        if (Q.restartIfProcessLost(savedInstanceState, this)) {
            Q.setOpaqueStatusBar(this);
            Q.setLightStatusBar(this, false);
            initViews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("DATA", ">setting>>>>onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count 0, is consumed. It finishes with the
        // slide-out animation that the back image also uses. Held-key repeats and other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every later resume, such as a return from the app settings screen, sets the switch
        // again. setChecked runs ReminderSwitchListener only when the state really changes.
        if (skipFirstResume) {
            skipFirstResume = false;
        } else if (Q.areNotificationsEnabled(this) && reminderEnabled) {
            reminderSwitch.setChecked(true);
        } else {
            reminderSwitch.setChecked(false);
        }
        // Cleared so a later dialog dismissal starts without the earlier choice.
        userConfirmedNotify = false;
    }

    /**
     * Puts a view into the popup and sizes it: the width matches the parent or wraps the content,
     * and the height always wraps.
     */
    public void setupPopup(PopupWindow popup, View view, boolean matchParent) {
        popup.setContentView(view);
        if (matchParent) {
            popup.setWidth(LayoutParams.MATCH_PARENT);
        } else {
            popup.setWidth(LayoutParams.WRAP_CONTENT);
        }
        popup.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null background, let a touch
        // outside the popup or the back key close it. Closing it runs the dismiss listener that
        // restores the window alpha.
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
    }

    /**
     * Runs only when AdHelper.isNetworkAvailable returns true; otherwise it shows a toast. The
     * market URI is tried first.
     */
    public final void rateApp() {
        try {
            if (AdHelper.isNetworkAvailable(this)) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // The store opens as a separate document task and is not kept in this app's
                // history.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Used when no installed activity can handle the market URI; the same package
                    // page is then opened as a web address.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Handles every change of the reminder switch. It updates reminderEnabled, reports user
     * changes, asks for notification permission when turning on, and expands or collapses the time
     * row.
     */
    class ReminderSwitchListener implements OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Set first, so onResume and the save tasks see the new state even if the dialog below
            // unchecks the switch later.
            reminderEnabled = isChecked;
            // An event is sent only after initViews has finished and when the change does not come
            // from resetSettings.
            if (!setupDone && !ignoreChanges) {
                sendUserChoiceEvent("settings_reminder", isChecked ? "on" : "off");
            }
            if (ignoreChanges) ignoreChanges = false;
            if (isChecked) {
                // ask the user to enable notifications when they are off
                if (!Q.areNotificationsEnabled(SettingActivity.this)) {
                    // Shown only when Q.areNotificationsEnabled is false. The positive button
                    // opens the app settings. Cancel, back or a touch outside unchecks the switch
                    // if notifications are still off, which runs this listener again with false.
                    new AlertDialog.Builder(SettingActivity.this)
                            .setTitle(getResources().getString(R.string.notify_title))
                            .setMessage(getResources().getString(R.string.notify_content))
                            .setPositiveButton(getResources().getString(R.string.notify_Settings),
                                    new GoToSettingsClickListener())
                            .setNegativeButton(getResources().getString(R.string.notify_cancle),
                                    new CancelNotifyClickListener()).show()
                            .setOnDismissListener(new NotifyDialogDismissListener());
                }
                lineView.setVisibility(View.VISIBLE);
                // From here on, time-layout toggles animate over 300 ms instead of the instant
                // toggle used during setup. The time row opens.
                timeLayout.setAnimationDuration(300);
                timeLayout.toggle();
            } else {

                timeLayout.toggle();
                // hide the line after a short delay
                new Handler().postDelayed(new HideLineRunnable(), 250);
            }
        }

        /**
         * Marks the choice before leaving, so NotifyDialogDismissListener keeps the switch on.
         * onResume then sets the switch from the real notification state.
         */
        class GoToSettingsClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                userConfirmedNotify = true;
                openAppSettings();
            }
        }

        class CancelNotifyClickListener implements DialogInterface.OnClickListener {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // cancel also dismisses the dialog, so NotifyDialogDismissListener runs too. A
                // second setChecked(false) on a switch that is already off runs no listener.
                dialogInterface.cancel();
                if (!Q.areNotificationsEnabled(SettingActivity.this)) {
                    reminderSwitch.setChecked(false);
                }
            }
        }

        class HideLineRunnable implements Runnable {
            @Override
            public void run() {
                lineView.setVisibility(View.GONE);
            }
        }

        /**
         * Covers dismissal by any path. It unchecks only when notifications are still off and the
         * user did not choose the settings button.
         */
        class NotifyDialogDismissListener implements DialogInterface.OnDismissListener {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtil.i("isNotifyEnoble,onDismiss");
                if (!Q.areNotificationsEnabled(SettingActivity.this)) {
                    if (!userConfirmedNotify) {
                        reminderSwitch.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Updates volume on every move but reports only when the finger lifts, so one drag sends a
     * single event with its final value.
     */
    class VolumeSeekListener implements OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // For example, progress 75 gives 0.75.
            volume = progress * 1f / 100f;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the fraction as text, for example "0.75".
            sendVolumeEvent("setting_volume", String.valueOf(volume));
        }
    }

    /**
     * Only reports the change; the switch itself holds the value, which the static getters expose.
     */
    class CountdownSecondsListener implements OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendUserChoiceEvent("setting_countdown_seconds", isChecked ? "on" : "off");
        }
    }

    class VoiceGuidanceListener implements OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendUserChoiceEvent("settings_voice_guidance", isChecked ? "on" : "off");
        }
    }

    class HalfwayPromptListener implements OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            sendUserChoiceEvent("settings_halway_prompt", isChecked ? "on" : "off");
        }
    }

    /**
     * Opens the system details screen for this app's package, built as a "package" URI from
     * getPackageName. NEW_TASK starts it in its own task.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Undoes the 0.7 dimming that onClick applies before showing the time popup.
     */
    class TimePopupDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            timePopup.setFocusable(true);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 1f;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Undoes the 0.7 dimming that onClick applies before showing the circuit popup.
     */
    class CircuitPopupDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            circuitPopup.setFocusable(true);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 1f;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Undoes the 0.7 dimming that onClick applies before showing the reset popup.
     */
    class ResetPopupDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            resetPopup.setFocusable(true);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.alpha = 1f;
            getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Scrolling the minute wheel changes nothing here; the Done handler reads getSelectedItem
     * instead.
     */
    class MinuteSelectListener implements ItemCallback {
        @Override
        public void onItemSelected(int index) {

        }
    }

    /**
     * Scrolling the hour wheel changes nothing here; the Done handler reads getSelectedItem
     * instead.
     */
    class HourSelectListener implements ItemCallback {
        @Override
        public void onItemSelected(int index) {

        }
    }

    /**
     * Sends each click to its action by view id. The window attributes are read once, so the popup
     * branches can dim the screen before showing.
     */
    @Override
    public void onClick(View v) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        LayoutParams layoutParams = getWindow().getAttributes();
        switch (v.getId()) {
            case R.id.setting_back_img:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // The time row and the terms-of-use id both open the same time picker.
            case R.id.setting_time_ly:
            case R.id.setting_term_of_use:
                if (timePopup == null) {
                    timePopup = new PopupWindow();
                    View view = LayoutInflater.from(SettingActivity.this).
                            inflate(R.layout.popup_settime_looper, null);
                    hourLoop = (LoopView) view.findViewById(R.id.lp_setting1_popup_looper);
                    minuteLoop = (LoopView) view.findViewById(R.id.lp_setting2_popup_looper);
                    setupPopup(timePopup, view, true);
                    hourLoop.setOuterTextColor(getResources().getColor(R.color.color_tv_center));
                    hourLoop.setCenterTextColor(getResources().getColor(R.color.workouts_color));
                    minuteLoop.setOuterTextColor(getResources().getColor(R.color.color_tv_center));
                    minuteLoop.setCenterTextColor(getResources().getColor(R.color.workouts_color));
                    timePopup.setOnDismissListener(new TimePopupDismissListener());
                    List data = new ArrayList<String>();
                    // Labels are zero-padded to two digits, "00" to "23". Index i shows value i,
                    // so the selected index is the hour itself; "07" sits at index 7.
                    for (int i = 0; i < 24; i++) {
                        if (i < 10) {
                            data.add("0" + i);
                        } else {
                            data.add(i + "");
                        }
                    }
                    hourLoop.setListener(new HourSelectListener());
                    hourLoop.reset();
                    hourLoop.setItems(data);

                    data = new ArrayList<String>();
                    // Builds the minute labels "00" to "59" the same way.
                    for (int i = 0; i < 60; i++) {
                        if (i < 10) {
                            data.add("0" + i);
                        } else {
                            data.add(i + "");
                        }
                    }
                    minuteLoop.setListener(new MinuteSelectListener());
                    minuteLoop.reset();
                    minuteLoop.setItems(data);
                }
                // The wheels show the current reminder time at each open, also after a reset.
                hourLoop.setCurrentPosition(hour);
                minuteLoop.setCurrentPosition(minute);
                // Dims the whole activity window while the popup is shown;
                // TimePopupDismissListener sets alpha back to 1.
                layoutParams.alpha = 0.7f;
                getWindow().setAttributes(layoutParams);
                timePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.tv_cancle_popup_looper:
                timePopup.dismiss();
                break;
            case R.id.tv_done_popup_looper:
                // The time is saved only when it differs from the current one. For example, 20:00
                // changed to 07:30 updates hour, minute and the label, saves the time, and
                // schedules a save with the reminder flag set to true.
                int tempHours = hourLoop.getSelectedItem();
                int tempMinutes = minuteLoop.getSelectedItem();
                if (tempHours != hour || tempMinutes != minute) {
                    hour = hourLoop.getSelectedItem();
                    minute = minuteLoop.getSelectedItem();
                    timeText.setText(Q.formatHourMinute(hour, minute));
                    // The save runs on an RxJava io worker, so the main thread does not wait for
                    // it. The worker is passed on to the task.
                    Scheduler.Worker worker = Schedulers.io().createWorker();
                    worker.schedule(new SaveReminderTimeTask(this, worker));
                    saveReminderEnabled(true);
                }
                timePopup.dismiss();
                // The time event is sent on every Done, whether or not the time changed.
                String time = Q.formatHourMinute(hour, minute);
                Bundle bundle = c.a.a.a.a.c("time", time);
                EventsHelper.Holder.INSTANCE.sendEventAndLog("settings_reminder_time", bundle,
                        "settings_reminder_time | time=" + time);

                break;
            case R.id.setting_circuit_ly:
                // The wheel's starting position is set only when the popup is first built.
                if (circuitPopup == null) {
                    circuitPopup = new PopupWindow();
                    View view = LayoutInflater.from(SettingActivity.this).
                            inflate(R.layout.popup_setcircuit_looper, null);
                    setupPopup(circuitPopup, view, true);
                    circuitPopup.setOnDismissListener(new CircuitPopupDismissListener());
                    circuitLoop = (LoopView) view.findViewById(R.id.lp_setting1_popup_circuitlooper);
                    circuitLoop.setOuterTextColor(getResources().getColor(R.color.color_tv_center));
                    circuitLoop.setCenterTextColor(getResources().getColor(R.color.workouts_color));
                    circuitLoop.reset();
                    circuitLoop.setItems(Arrays.asList("One", "Two", "Three", "Four", "Five"));
                    circuitLoop.setCurrentPosition(circuit - 1);
                }
                layoutParams.alpha = 0.7f;
                getWindow().setAttributes(layoutParams);
                circuitPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_cancle_popup_circuitlooper:
                circuitPopup.dismiss();
                break;
            case R.id.tv_done_popup_circuitlooper:
                int selectedItem = circuitLoop.getSelectedItem();
                // Turns the 0-based wheel index into the 1-based circuit count: index 2 becomes
                // circuit 3 and shows "Three".
                circuit = (selectedItem + 1);
                circuitText.setText(circuitOptions.get(selectedItem));
                circuitPopup.dismiss();
                break;

            // All four ids open the same reset confirmation, centred on the screen after the
            // window is dimmed.
            case R.id.setting_rate_us_ly:
            case R.id.setting_privacy_policy:
            case R.id.setting_contact_us_ly:
            case R.id.setting_reset_settings_ly:
                layoutParams.alpha = 0.7f;
                getWindow().setAttributes(layoutParams);
                if (resetPopup == null) {
                    View view = LayoutInflater.from(SettingActivity.this).
                            inflate(R.layout.popup_ready, null);
                    // Yes runs resetSettings and No only closes the popup; both go through
                    // ResetPopupDismissListener to restore the alpha.
                    resetPopup = Q.createPopup(view);
                    TextView tvReady = (TextView) view.findViewById(R.id.tv_getReady_popup_workout);

                    TextView tvReadyContent = (TextView) view.findViewById(R.id.tv_content_popup_workout);
                    TextView tvYes = (TextView) view.findViewById(R.id.tv_ready_popup_workout);
                    TextView tvNo = (TextView) view.findViewById(R.id.tv_needmore_popup_workout);
                    tvReady.setText("Reset Settings");
                    tvReadyContent.setText("Are you sure you want to reset the settings?");
                    tvYes.setText("Yes");
                    tvNo.setText("No");
                    RelativeLayout rlNo = (RelativeLayout) view.findViewById(R.id.rl_needmore_popup_workout);
                    RelativeLayout rlYes = (RelativeLayout) view.findViewById(R.id.rl_ready_popup_workout);

                    rlYes.setOnClickListener(new ResetConfirmClickListener());
                    rlNo.setOnClickListener(new ResetCancelClickListener());
                    resetPopup.setOnDismissListener(new ResetPopupDismissListener());
                }
                resetPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Loads every setting into its widget. The order matters: each saved state is applied before
     * or while the flags keep events quiet, and setupDone becomes false only after the reminder
     * switch has been set.
     */
    public void initViews() {
        setContentView(R.layout.activity_setting_main);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder1);
        // Any exception from the ad request is caught, so the rest of the screen is still set up.
        try {
            loadNativeAd();
        } catch (Exception e) {
        }

        reminderSwitch = (Switch) findViewById(R.id.setting_reminder_sw);
        timeLayout = (ExpandLayout) findViewById(R.id.setting_time_ly);

        signText = (TextView) findViewById(R.id.setting_sign);
        instructionText = (TextView) findViewById(R.id.instruction);
        volumeText = (TextView) findViewById(R.id.setting_app_volume);
        countdownSecondsText = (TextView) findViewById(R.id.setting_countdown_seconds);
        voiceGuidanceText = (TextView) findViewById(R.id.setting_voice_guidance);
        voiceHalfwayText = (TextView) findViewById(R.id.setting_voice_halfway);
        privacyText = (TextView) findViewById(R.id.privacy);
        rateText = (TextView) findViewById(R.id.rate);

        Typeface boldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-BOLD.OTF");
        signText.setTypeface(boldFont);

        Typeface semiboldFont = Typeface.createFromAsset(getAssets(), "font/AILERON-SEMIBOLD.OTF");
        instructionText.setTypeface(semiboldFont);
        volumeText.setTypeface(semiboldFont);
        countdownSecondsText.setTypeface(semiboldFont);
        voiceGuidanceText.setTypeface(semiboldFont);
        voiceHalfwayText.setTypeface(semiboldFont);
        privacyText.setTypeface(semiboldFont);
        rateText.setTypeface(semiboldFont);

        instructionLayout = (RelativeLayout) findViewById(R.id.setting_instruction);
        instructionLayout.setOnClickListener(new StartInstructionClickListener(this));

        //init Time Layout
        timeLayout.setAnimationDuration(0);
        timeLayout.toggle();

        lineView = findViewById(R.id.setting_line_id);
        // Hidden at first; the reminder listener shows it when the switch turns on.
        lineView.setVisibility(View.GONE);

        //reminder switch init value
        SharedPreferences preferences = getSharedPreferences(PreferenceKeys.reminderTurn, MODE_PRIVATE);
        reminderEnabled = preferences.getBoolean(PreferenceKeys.reminderTurnData, false);

        // Attached before setChecked(true), so a saved, permitted reminder runs the listener
        // during setup and toggles the row. setupDone still blocks its event.
        reminderSwitch.setOnCheckedChangeListener(new ReminderSwitchListener());
        if (Q.areNotificationsEnabled(this) && reminderEnabled) {
            reminderSwitch.setChecked(true);
        } else {
            // In this branch the switch is set to off, so no listener runs and the listener never
            // sets the duration. It is set to 300 here so later toggles animate.
            timeLayout.setAnimationDuration(300);
            reminderSwitch.setChecked(false);
        }

        //time  init select value depand on  SharePreferences SAVED VSETTINGS
        SharedPreferences sp = getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        SharedPreferences sp1 = getSharedPreferences(PreferenceKeys.reminderTime, Context.MODE_PRIVATE);
        // With nothing saved, the reminder time is 20:00, the same value resetSettings restores.
        hour = sp.getInt(PreferenceKeys.reminderTimeHour, 20);
        minute = sp1.getInt(PreferenceKeys.reminderTimeMinute, 0);
        timeText = (TextView) findViewById(R.id.setting_time_tx);
        timeText.setText(Q.formatHourMinute(hour, minute));

        setupDone = false;
        rateText.setOnClickListener(new SettingActivityClickListener(this));
        privacyText.setOnClickListener(new OpenLinkClickListener(this));

        //volume init settings  value
        SharedPreferences sharedPreferences = getSharedPreferences(PreferenceKeys.setting, Context.MODE_PRIVATE);
        // Defaults to 1, which is progress 100.
        volume = sharedPreferences.getFloat(PreferenceKeys.volumeData, 1);
        volumeSeekBar = (SeekBar) findViewById(R.id.setting_seek_bar);
        volumeSeekBar.setProgress((int) (volume * 100));
        // Attached after setProgress, so loading the saved value does not go through the listener.
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener());

        //countSecond init  value
        SharedPreferences countdownPrefs = getSharedPreferences(PreferenceKeys.countSecondsTurn, Context.MODE_PRIVATE);
        boolean countdownOn = countdownPrefs.getBoolean(PreferenceKeys.countSecondsData, true);
        countdownSwitch = (Switch) findViewById(R.id.setting_countdown_seconds_sw);
        // Each switch is set before its listener is attached, so restoring a saved state sends no
        // event.
        countdownSwitch.setChecked(countdownOn);
        countdownSwitch.setOnCheckedChangeListener(new CountdownSecondsListener());

        //voice guidance init  value
        SharedPreferences voicePrefs = getSharedPreferences(PreferenceKeys.setting, Context.MODE_PRIVATE);
        boolean voiceGuidanceOn = voicePrefs.getBoolean(PreferenceKeys.voiceGuideData, true);
        voiceGuidanceSwitch = (Switch) findViewById(R.id.setting_voice_guidance_sw);
        voiceGuidanceSwitch.setChecked(voiceGuidanceOn);
        voiceGuidanceSwitch.setOnCheckedChangeListener(new VoiceGuidanceListener());

        //halfway prompt init  value
        SharedPreferences halfwayPrefs = getSharedPreferences(PreferenceKeys.setting, Context.MODE_PRIVATE);
        boolean halfwayOn = halfwayPrefs.getBoolean(PreferenceKeys.halfWayData, true);
        halfwaySwitch = (Switch) findViewById(R.id.setting_voice_halfway_sw);
        halfwaySwitch.setChecked(halfwayOn);
        halfwaySwitch.setOnCheckedChangeListener(new HalfwayPromptListener());

        //circuit init  value
        SharedPreferences circuitPrefs = getSharedPreferences(PreferenceKeys.circuit, Context.MODE_PRIVATE);
        // Defaults to circuit 1, which is label "One".
        circuit = circuitPrefs.getInt(PreferenceKeys.circuitData, 1);
        circuitText = (TextView) findViewById(R.id.setting_circuit_tx);
        circuitText.setText(circuitOptions.get(circuit - 1));
    }

    /**
     * Sends the event of a setting the user has changed.
     *
     * @param key    event name
     * @param toggle chosen value
     */
    public final void sendUserChoiceEvent(String key, String toggle) {
        // The event carries the choice under "user_choice", and the same pair is logged as text.
        // For example, key settings_voice_guidance with "off" logs "settings_voice_guidance |
        // user_choice=off".
        Bundle bundle = c.a.a.a.a.c("user_choice", toggle);
        EventsHelper.Holder.INSTANCE.sendEventAndLog(key, bundle, key + " | user_choice=" + toggle);
    }

    /**
     * Same pattern under "volume": key setting_volume with "0.75" logs "setting_volume |
     * volume=0.75".
     */
    public final void sendVolumeEvent(String key, String volume) {
        Bundle bundle = c.a.a.a.a.c("volume", volume);
        EventsHelper.Holder.INSTANCE.sendEventAndLog(key, bundle, key + " | volume=" + volume);
    }

    class ResetConfirmClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // The popup is dismissed first, so the window alpha is restored before the widgets
            // change.
            if (resetPopup != null) {
                resetPopup.dismiss();
            }
            resetSettings(SettingActivity.this);
        }
    }

    class ResetCancelClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            if (resetPopup != null) {
                resetPopup.dismiss();
            }
        }
    }

    /**
     * Returns every field and widget to its default: 20:00, reminder off, volume 1, all three
     * voice switches on, and circuit 1. Then it sends one "settings_reset" event.
     */
    public static void resetSettings(SettingActivity settingActivity) {
        settingActivity.hour = 20;
        settingActivity.minute = 0;
        settingActivity.timeText.setText(Q.formatHourMinute(settingActivity.hour, settingActivity.minute));

        settingActivity.reminderEnabled = false;
        // Set before setChecked so the reminder listener sends no event for the reset; a switch
        // already off calls no listener, so the flag is set only when it is on.
        settingActivity.ignoreChanges = settingActivity.reminderSwitch.isChecked();
        settingActivity.reminderSwitch.setChecked(false);

        settingActivity.volume = 1F;
        // setProgress(100) runs VolumeSeekListener, which sets volume to 1.0 again. No event is
        // sent, because events go out only when tracking stops.
        settingActivity.volumeSeekBar.setProgress((int) (settingActivity.volume * 100));
        // Each of these switches that was off runs its listener and sends an "on" event, since
        // ignoreChanges covers only the reminder switch.
        settingActivity.countdownSwitch.setChecked(true);
        settingActivity.voiceGuidanceSwitch.setChecked(true);
        settingActivity.halfwaySwitch.setChecked(true);
        settingActivity.circuit = 1;
        settingActivity.circuitText.setText(settingActivity.circuitOptions.get(settingActivity.circuit - 1));

        EventsHelper.Holder.INSTANCE.sendEvent("settings_reset");

    }

    @Override
    public void onStop() {
        super.onStop();
        // Every time the activity stops, all current settings are scheduled for saving on an io
        // worker, off the main thread.
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new SaveSettingsTask(this, worker));
    }

    public static Intent lastIntent;

    /**
     * Schedules SaveToggleSettingTask with the given flag on an io worker. The time picker's Done
     * calls it with true.
     */
    public void saveReminderEnabled(boolean enabled) {
        Scheduler.Worker worker = Schedulers.io().createWorker();
        worker.schedule(new SaveToggleSettingTask(this, enabled, worker));
    }

    /**
     * Builds an ad loader with this activity's loaded and failure listeners, then sends one
     * AdRequest. A RemoteException in any step is logged, and the method goes on to the next step.
     */
    public final void loadNativeAd() {
        String adUnitId = AdHelper.nativeAdUnitId;
        Q.requireNonNull(this, "context cannot be null");
        zzux adLoaderBuilder = zzuo.zzcdg.zzcdi.zzb(this, adUnitId, new zzaje());
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(this);
        try {
            adLoaderBuilder.zza(new zzadb(loadedListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to add google native ad listener", e);
        }
        AdFailureListener failureListener = new AdFailureListener(this);
        try {
            adLoaderBuilder.zzb(new zztl(failureListener));
        } catch (RemoteException e) {
            zzawo.zzd("Failed to set AdListener.", e);
        }
        c.f.b.a.a.b adLoader;
        try {
            adLoader = new c.f.b.a.a.b(this, adLoaderBuilder.zzon());
        } catch (RemoteException e) {
            zzawo.zzc("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new AdRequest.Builder().build());
    }

    // Static accessors for the activity's state.
    public static int getHour(SettingActivity activity) {
        return activity.hour;
    }

    public static int getMinute(SettingActivity activity) {
        return activity.minute;
    }

    public static boolean isReminderEnabled(SettingActivity activity) {
        return activity.reminderEnabled;
    }

    public static Switch getCountdownSwitch(SettingActivity activity) {
        return activity.countdownSwitch;
    }

    public static Switch getVoiceGuidanceSwitch(SettingActivity activity) {
        return activity.voiceGuidanceSwitch;
    }

    public static Switch getHalfwaySwitch(SettingActivity activity) {
        return activity.halfwaySwitch;
    }

    public static float getVolume(SettingActivity activity) {
        return activity.volume;
    }

    public static int getCircuit(SettingActivity activity) {
        return activity.circuit;
    }

    public static void rateAppFor(SettingActivity activity) {
        activity.rateApp();
    }

    public static FrameLayout getAdPlaceholder(SettingActivity activity) {
        return activity.adPlaceholder;
    }

    public static void populateNativeAdFor(SettingActivity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        activity.populateNativeAd(nativeAd, adView);
    }

    /**
     * Fills a UnifiedNativeAdView with the ad's assets. It chooses the media or image view,
     * registers each asset view, writes the text, and binds the ad last.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // VideoEndCallback is registered before the check below decides which media view to use.
        vc.a(new VideoEndCallback(this));

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Media view or image view, depending on the video controller.
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            try {
                // An empty image list or a missing drawable throws here; the exception is caught,
                // so the image view stays blank.
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            } catch(Exception e) {}
        }

        // The ad view allows us to set which views we intend to use to present particular assets.
        // Set the asset views that map to each of the assets in the ad.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // A missing icon removes its view with GONE, while a missing price or store below uses
        // INVISIBLE, which keeps its space in the layout.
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

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

}
