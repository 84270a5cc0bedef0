/*
 * Video lifecycle callback built from the settings activity that keeps no reference to it and
 * takes no action when a video ends.
 */
package app.ui.loopview;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.setting.SettingActivity;

public class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

    public VideoEndCallback(SettingActivity activity){
    }

    @Override
    public void onVideoEnd() {
    }
}
