/*
 * Sound settings panel built from the setting_sound layout, with a volume seek bar plus countdown
 * and voice-guidance switches; each change is written to a field of the attached PlayingActivity
 * and to SharedPreferences. setPlayingActivity has to run before the user touches anything,
 * because it loads the saved values into the controls, clears isInit and supplies the activity
 * that every listener writes to. While isInit is true, switch changes are stored without analytics
 * events; later user changes are logged through EventsHelper. Volume is stored when a drag ends
 * and logged once when the sound icon closes the controls.
 */
package bradatra.gym.fitness.android.workoutapp.Utils.play;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import app.workout.PreferenceKeys;

import bradatra.gym.fitness.android.workoutapp.R;
import bradatra.gym.fitness.android.workoutapp.util.data.EventsHelper;

public class SettingSoundView extends RelativeLayout {
    public float appVolume;
    public SeekBar volumeSeekBar;
    /**
     * Set by user drags on the seek bar and cleared when the sound icon logs the volume, so each
     * run of adjustments is logged once.
     */
    public boolean isAdjusting = false;
    public TextView appVolumeText, countDownText, voiceGuidanceText;
    /**
     * True until setPlayingActivity has loaded the switches; it keeps those programmatic changes
     * out of analytics.
     */
    public boolean isInit = true;
    public PlayingActivity playingActivity;

    public SettingSoundView(Context context) {
        super(context);
        init();
    }

    public SettingSoundView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public SettingSoundView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public SettingSoundView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void init() {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below find them.
        inflate(getContext(), R.layout.setting_sound, this);
        ImageView imageView = (ImageView) findViewById(R.id.ib_sound_setting);
        imageView.setOnClickListener(new SoundIconClickListener());
        // The empty listener makes the panel clickable, so taps on its background are consumed
        // rather than reaching views behind it.
        setOnClickListener(new RootClickListener());
        ((Switch) findViewById(R.id.switch_countdown)).setOnCheckedChangeListener(new CountdownCheckListener());
        ((Switch) findViewById(R.id.switch_voice_guidance)).setOnCheckedChangeListener(new VoiceCheckListener());
        volumeSeekBar = (SeekBar) findViewById(R.id.volume_seekbar);
        appVolumeText = (TextView) findViewById(R.id.tv_app_volume);
        countDownText = (TextView) findViewById(R.id.tv_count_down);
        voiceGuidanceText = (TextView) findViewById(R.id.tv_voice_guidance);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener());
    }


    class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
        public VolumeSeekListener() {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0..100 maps to a volume of 0.0..1.0, so 35 becomes 0.35. Only the user's
            // own change sets isAdjusting, not the setProgress call in setPlayingActivity.
            appVolume = progress * 1.0f / 100.0f;
            if (fromUser) {
                isAdjusting = true;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Storing only when the touch ends gives one preference write per drag instead of one
            // per progress step.
            saveAppVolume(appVolume);
        }
    }


    class CountdownCheckListener implements CompoundButton.OnCheckedChangeListener {
        public CountdownCheckListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setCountdownEnabled(isChecked);
        }
    }

    class RootClickListener implements OnClickListener {
        public RootClickListener() {
        }

        @Override
        public void onClick(View v) {
        }
    }

    class SoundIconClickListener implements OnClickListener {
        public SoundIconClickListener() {
        }

        @Override
        public void onClick(View view) {
            // Only a volume the user has changed since the last close is logged, as text such as
            // "0.35".
            if (isAdjusting) {
                isAdjusting = false;
                logVolume("workout_controls_volume_adjust", String.valueOf(appVolume));
            }
            // Hides the controls through the activity, which needs setPlayingActivity to have run
            // first.
            getPlayingActivity().setControlsVisible(false);

        }
    }

    class VoiceCheckListener implements CompoundButton.OnCheckedChangeListener {
        public VoiceCheckListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            setVoiceGuidanceEnabled(isChecked);
        }
    }

    public void logUserChoice(String eventName, String choice) {
        Bundle bundle = new Bundle();
        bundle.putString("user_choice", choice);
        // The log text joins the event and the choice, e.g. "workout_controls_volume_voice |
        // user_choice=off".
        EventsHelper.EventsHelperHolder.INSTANCE.sendEventAndLog(eventName, bundle, eventName + " | user_choice=" + choice);
    }

    public void logVolume(String eventName, String volume) {
        Bundle bundle = new Bundle();
        String volumeKey = "volume";
        bundle.putString(volumeKey, volume);
        EventsHelper.EventsHelperHolder.INSTANCE.sendEventAndLog(eventName, bundle, eventName + " | " + volumeKey + "=" + volume);
    }

    public PlayingActivity getPlayingActivity() {
        return this.playingActivity;
    }

    public void setPlayingActivity(PlayingActivity playingActivity) {
        this.playingActivity = playingActivity;
        SharedPreferences prefs = this.playingActivity.getApplicationContext().getSharedPreferences(PreferenceKeys.setting, Context.MODE_PRIVATE);
        // The stored volume defaults to 1.0, which is progress 100; the cast truncates, so a
        // stored 0.357 gives progress 35.
        appVolume = prefs.getFloat(PreferenceKeys.volumeData, 1.0f);
        volumeSeekBar.setProgress((int) (appVolume * 100.0f));
        ((Switch) findViewById(R.id.switch_countdown)).setChecked(getContext().getSharedPreferences(PreferenceKeys.countSecondsTurn, Context.MODE_PRIVATE).getBoolean(PreferenceKeys.countSecondsData, false));
        ((Switch) findViewById(R.id.switch_voice_guidance)).setChecked(prefs.getBoolean(PreferenceKeys.voiceGuideData, true));
        isInit = false;
        Typeface lightTypeFace = Typeface.createFromAsset(this.playingActivity.getAssets(), "font/AILERON-SEMIBOLD.OTF");
        appVolumeText.setTypeface(lightTypeFace);
        countDownText.setTypeface(lightTypeFace);
        voiceGuidanceText.setTypeface(lightTypeFace);
    }

    public void saveAppVolume(float volume) {
        playingActivity.volume = volume;
        SharedPreferences.Editor editor = playingActivity.getApplicationContext().getSharedPreferences(
                PreferenceKeys.setting,
                Context.MODE_PRIVATE).edit();
        editor.putFloat(PreferenceKeys.volumeData, volume);
        // commit writes synchronously and waits for the result, unlike the apply calls used by the
        // switch setters.
        editor.commit();
    }

    public void setCountdownEnabled(boolean enabled) {
        if (!isInit) {
            logUserChoice("workout_controls_volume_seconds", enabled ? "on" : "off");
        }
        // Both the activity field and the preference are updated; the preference uses its own
        // countSecondsTurn file, matching the read in setPlayingActivity.
        playingActivity.dingEnabled = enabled;
        SharedPreferences.Editor edit = getContext().getSharedPreferences(PreferenceKeys.countSecondsTurn, Context.MODE_PRIVATE).edit();
        edit.putBoolean(PreferenceKeys.countSecondsData, enabled);
        edit.apply();
    }

    public void setVoiceGuidanceEnabled(boolean enabled) {
        if (!isInit) {
            logUserChoice("workout_controls_volume_voice", enabled ? "on" : "off");
        }
        playingActivity.soundEnabled = enabled;
        SharedPreferences.Editor edit = getContext().getSharedPreferences(PreferenceKeys.setting, Context.MODE_PRIVATE).edit();
        edit.putBoolean(PreferenceKeys.voiceGuideData, enabled);
        edit.apply();
    }

    /**
     * These static accessors expose isAdjusting, appVolume and playingActivity to code that holds
     * an instance; the setters return the value they assign.
     */
    public static boolean setAdjusting(SettingSoundView settingSoundView, boolean adjusting) {
        settingSoundView.isAdjusting = adjusting;
        return adjusting;
    }

    public static float setVolume(SettingSoundView settingSoundView, float volume) {
        settingSoundView.appVolume = volume;
        return volume;
    }

    public static boolean getAdjusting(SettingSoundView settingSoundView) {
        return settingSoundView.isAdjusting;
    }

    public static float getVolume(SettingSoundView settingSoundView) {
        return settingSoundView.appVolume;
    }

    public static PlayingActivity getActivity(SettingSoundView settingSoundView) {
        return settingSoundView.playingActivity;
    }
}
