/*
 * Decides when the passcode screen must show. BaseActivity calls onResume and onPause. onPause,
 * unlocked and setPasscode stamp lastActive, and onResume starts AppLockActivity with type 1 when
 * no stamp exists yet or the last one is older than TIMEOUT. NavigationManager holds the instance,
 * and the passcode lives in the default SharedPreferences.
 */
package com.cynebex.videolocker.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the passcode and asks for it when a guarded screen resumes on a fresh start, or after the
 * app was left for longer than TIMEOUT. Ignored screens never ask.
 */
public class AppLock {
    /**
     * In milliseconds, compared against elapsedRealtime. Left at 10,000 and resumed at 12,500
     * gives 2,500 > 2,000, so the screen asks; resumed at 11,500 it doesn't.
     */
    public static final long TIMEOUT = 2000;
    private static final String PASSCODE = "passcode";

    private final SharedPreferences preferences;
    private final Set<Class> ignoredActivities = new HashSet<Class>();
    // 0 until a guarded screen was active, so a fresh start asks.
    private long lastActive;

    AppLock(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isPasscodeSet() {
        return preferences.contains(PASSCODE);
    }

    public boolean checkPasscode(String passcode) {
        // A missing stored value is null and never equals a real entry, so with no passcode set
        // every check fails.
        return passcode.equals(preferences.getString(PASSCODE, null));
    }

    public void setPasscode(String passcode) {
        preferences.edit().putString(PASSCODE, passcode).commit();
        // Setting a passcode counts as unlocking, so the screen that just set it isn't locked
        // again when it resumes.
        unlocked();
    }

    public void unlocked() {
        lastActive = SystemClock.elapsedRealtime();
    }

    public void addIgnoredActivity(Class activityClass) {
        ignoredActivities.add(activityClass);
    }

    public void removeIgnoredActivity(Class activityClass) {
        ignoredActivities.remove(activityClass);
    }

    void onResume(Activity activity) {
        if (ignoredActivities.contains(activity.getClass()) || !isPasscodeSet()) {
            return;
        }
        if (lastActive == 0 || SystemClock.elapsedRealtime() - lastActive > TIMEOUT) {
            Intent intent = new Intent(activity, AppLockActivity.class);
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        }
    }

    void onPause() {
        unlocked();
    }
}
