// Stand-in for the MoPub banner view: no ad can be had here, so a load reports failure.
package com.mopub.mobileads;

import android.content.Context;
import android.os.*;
import android.util.*;
import android.view.View;

public class MoPubView extends View {
    private BannerAdListener l;

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView v);
        void onBannerFailed(MoPubView v, MoPubErrorCode e);
        void onBannerClicked(MoPubView v);
        void onBannerExpanded(MoPubView v);
        void onBannerCollapsed(MoPubView v);
    }

    public MoPubView(Context c) {
        super(c);
    }

    public MoPubView(Context c, AttributeSet a) {
        super(c, a);
    }

    public void setAdUnitId(String id) {}

    public void loadAd() {
        Log.d("MoPubView", "loadAd");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (l != null)
                    l.onBannerFailed(MoPubView.this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    public void setBannerAdListener(BannerAdListener l) {
        this.l = l;
    }

    public void destroy() {
        l = null;
    }
}
