// Part of the Google Mobile Ads stand-in: no ad service is reachable here, so a load ends in
// onAdFailedToLoad with a network error, posted on the main thread as the SDK reports it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdFailure {
    interface Source {
        AdListener listener();
    }

    static void post(final Source source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }
}
