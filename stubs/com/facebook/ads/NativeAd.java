// Stand-in for the Facebook native ad: a load reports an error.
package com.facebook.ads;

import android.content.Context;
import android.os.*;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import java.util.List;

public class NativeAd implements Ad {
    private AdListener l;

    public static class Image {}

    public NativeAd(Context c, String id) {}

    public void setAdListener(AdListener l) {
        this.l = l;
    }

    public void loadAd() {
        Log.d("NativeAd", "loadAd");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (l != null)
                    l.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    public void unregisterView() {}

    public String getAdTitle() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public void registerViewForInteraction(View v, List<View> views) {}
    public static void downloadAndDisplayImage(Image i, ImageView v) {}
}
