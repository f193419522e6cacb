// Stand-in for the Google Mobile Ads SDK's video controller: no ad here has video content.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public static abstract class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
