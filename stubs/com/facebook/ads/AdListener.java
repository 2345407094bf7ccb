// Stand-in for the Facebook ad listener.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError e);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
}
