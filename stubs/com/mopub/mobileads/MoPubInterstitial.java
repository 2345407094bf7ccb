// Stand-in for the MoPub interstitial: a load reports failure, show() shows nothing.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MoPubInterstitial {
    private InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial i);
        void onInterstitialFailed(MoPubInterstitial i, MoPubErrorCode e);
        void onInterstitialShown(MoPubInterstitial i);
        void onInterstitialClicked(MoPubInterstitial i);
        void onInterstitialDismissed(MoPubInterstitial i);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.d("MoPubInterstitial", "load");
        // Posted to the main looper, so the failure arrives after load() returns, while MoPub
        // fetches an ad over the network.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialFailed(MoPubInterstitial.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public boolean show() {
        Log.d("MoPubInterstitial", "show");
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
