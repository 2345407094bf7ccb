/*
 * Lazily made process-wide holder of the AppLock. getAppLock returns null until init has been
 * called with the Application, and a second init replaces the lock along with its lastActive
 * stamp.
 */
package com.cynebex.videolocker.core;

import android.app.Application;

/**
 * Keeps the app lock for the whole process.
 */
public class NavigationManager {
    private static NavigationManager instance;
    private AppLock appLock;

    public static NavigationManager getInstance() {
        if (instance == null) {
            instance = new NavigationManager();
        }
        return instance;
    }

    public void init(Application application) {
        appLock = new AppLock(application);
    }

    public AppLock getAppLock() {
        return appLock;
    }
}
