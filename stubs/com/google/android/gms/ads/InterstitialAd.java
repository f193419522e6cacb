// Stand-in for the Google Mobile Ads SDK's interstitial: it never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdFailure.Source {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdFailure.post(this);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    @Override
    public AdListener listener() {
        return adListener;
    }
}
