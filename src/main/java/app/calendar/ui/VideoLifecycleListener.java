/*
 * Video lifecycle callback that ignores the activity passed to it and does nothing when an ad
 * video ends.
 */
package app.calendar.ui;

import com.google.android.gms.ads.VideoController;

import bradatra.gym.fitness.android.workoutapp.Utils.customcalendar.RecordActivity;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks{

    public VideoLifecycleListener(RecordActivity activity){}

    @Override
    public void onVideoEnd() {}

}
