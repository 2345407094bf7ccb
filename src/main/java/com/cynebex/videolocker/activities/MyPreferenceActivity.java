/*
 * Shows the preference screen inflated from R.xml.preferences; the framework saves each value in
 * the app's default SharedPreferences, where readers find it.
 */
package com.cynebex.videolocker.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.cynebex.videolocker.R;

/**
 * The settings that MainActivity reads: showMainIntr and showWhich.
 */
public class MyPreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
