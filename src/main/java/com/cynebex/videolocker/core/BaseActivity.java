/*
 * Every screen that extends this reports to the single AppLock. Moving from one such screen to
 * another pauses the first, which stamps the time, before the second resumes, so no prompt appears
 * within TIMEOUT.
 */
package com.cynebex.videolocker.core;

import android.support.v7.app.AppCompatActivity;

/**
 * A screen behind the passcode: it tells the app lock when it resumes and pauses.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        NavigationManager.getInstance().getAppLock().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        NavigationManager.getInstance().getAppLock().onPause();
    }
}
