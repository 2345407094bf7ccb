// Stand-in for the Facebook interstitial: a load reports an error, show() shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.os.*;
import android.util.Log;

public class InterstitialAd implements Ad {
    private InterstitialAdListener l;

    public InterstitialAd(Context c, String id) {}

    public void setAdListener(InterstitialAdListener l) {
        this.l = l;
    }

    public void loadAd() {
        Log.d("InterstitialAd", "loadAd");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (l != null)
                    l.onError(InterstitialAd.this, AdError.NO_FILL);
            }
        });
    }

    public void show() {
        Log.d("InterstitialAd", "show");
    }
}
