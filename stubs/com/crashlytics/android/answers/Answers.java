// Stand-in for Answers: logs each custom event.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
    /**
     * Returns a new object on each call, where the real getInstance returns the one registered
     * kit.
     */
    public static Answers getInstance() {
        return new Answers();
    }

    public void logCustom(CustomEvent e) {
        Log.d("Answers", "logCustom " + e.name);
    }
}
