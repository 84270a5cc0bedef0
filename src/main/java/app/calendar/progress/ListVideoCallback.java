/*
 * Video lifecycle callback for the weight page's ad whose end event does nothing; the fragment is
 * not kept.
 */
package app.calendar.progress;

import com.google.android.gms.ads.VideoController;

public class ListVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public ListVideoCallback(ProgressWeightFragment fragment) {
    }

    @Override
    public void onVideoEnd() {
    }
}
