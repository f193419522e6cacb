// Stand-in for the Google Mobile Ads SDK's ad request: it carries nothing, as no ad service is asked.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
