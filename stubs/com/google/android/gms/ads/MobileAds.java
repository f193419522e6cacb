// Stand-in for the Google Mobile Ads SDK (play-services-ads is not served here). No ad service is
// reachable, so nothing is set up and every ad load reports a network error.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
