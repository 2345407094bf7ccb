// Stand-in for the MoPub interstitial: a load reports failure, show() shows nothing.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.*;
import android.util.Log;

public class MoPubInterstitial {
    private InterstitialAdListener l;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial i);
        void onInterstitialFailed(MoPubInterstitial i, MoPubErrorCode e);
        void onInterstitialShown(MoPubInterstitial i);
        void onInterstitialClicked(MoPubInterstitial i);
        void onInterstitialDismissed(MoPubInterstitial i);
    }

    public MoPubInterstitial(Activity a, String id) {}

    public void setInterstitialAdListener(InterstitialAdListener l) {
        this.l = l;
    }

    public void load() {
        Log.d("MoPubInterstitial", "load");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (l != null)
                    l.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    public boolean show() {
        Log.d("MoPubInterstitial", "show");
        return false;
    }

    public void destroy() {
        l = null;
    }
}
