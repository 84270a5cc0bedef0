// Stand-in for Google Mobile Ads VideoController: the controller of an ad without video content.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;

    /** setVideoLifecycleCallbacks */
    public void a(VideoLifecycleCallbacks callbacks) {
        // Stored but never invoked, so onVideoEnd never fires.
        this.callbacks = callbacks;
    }

    /** hasVideoContent: no ad here carries a video. */
    public boolean a() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public VideoLifecycleCallbacks() {
        }

        public void onVideoEnd() {
        }
    }
}
