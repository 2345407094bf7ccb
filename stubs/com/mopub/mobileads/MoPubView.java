// Stand-in for the MoPub banner view: no ad can be had here, so a load reports failure.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class MoPubView extends View {
    private BannerAdListener listener;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView v);
        void onBannerFailed(MoPubView v, MoPubErrorCode e);
        void onBannerClicked(MoPubView v);
        void onBannerExpanded(MoPubView v);
        void onBannerCollapsed(MoPubView v);
    }

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The id is dropped here, while MoPub's view keeps it to choose the ad unit it loads.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
        Log.d("MoPubView", "loadAd");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
