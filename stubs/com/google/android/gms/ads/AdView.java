// Stand-in for the Google Mobile Ads SDK's banner view: an empty frame, since no ad can be fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The load fails as every load does here; this app sets no listener on a banner to tell.
    public void loadAd(AdRequest request) {
    }
}
