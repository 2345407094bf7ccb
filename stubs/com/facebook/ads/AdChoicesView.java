// Stand-in for the Facebook AdChoices badge: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    /**
     * Ignores the ad and draws nothing, where the real view shows the ad's AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd ad) {
        super(context);
    }
}
