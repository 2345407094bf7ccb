// Stand-in for the Facebook ad type.
package com.facebook.ads;

/**
 * Declares no methods, while the real Ad declares loadAd and destroy.
 */
public interface Ad {}
