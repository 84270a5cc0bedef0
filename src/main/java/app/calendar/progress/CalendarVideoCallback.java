/*
 * Video lifecycle callback for the calendar ad whose end event does nothing; the fragment is not
 * kept.
 */
package app.calendar.progress;

import com.google.android.gms.ads.VideoController;

/**
 *
 * Video Callback
 */
public class CalendarVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public CalendarVideoCallback(ProgressCalendarFragment fragment) {}

    @Override
    public void onVideoEnd() {}
}
