// Stand-in for the MobileAppTracker client: logs each call.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
    public static MobileAppTracker init(Context c, String advertiserId, String conversionKey) {
        Log.d("MobileAppTracker", "init " + advertiserId + " " + conversionKey);
        return new MobileAppTracker();
    }

    public void setExistingUser(boolean b) {
        Log.d("MobileAppTracker", "setExistingUser " + b);
    }

    public void measureSession() {
        // Only logs; the real client reports the session to its server.
        Log.d("MobileAppTracker", "measureSession");
    }

    public void setReferralSources(Activity a) {
        Log.d("MobileAppTracker", "setReferralSources " + a.getClass().getSimpleName());
    }
}
