/*
 * Robolectric tests of how preferences steer MainActivity's ads at start. Ad calls appear as log
 * lines, so each check looks for a tag and message in ShadowLog. start() clears the log first, so
 * logged() answers only for the latest start. It also idles the main looper, so posted ad
 * callbacks have already run.
 */
package com.cynebex.videolocker;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.cynebex.videolocker.activities.MyPreferenceActivity;
import com.cynebex.videolocker.core.NavigationManager;
import com.mopub.mobileads.MoPubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAdsTest {
    @Before
    public void setUp() {
        NavigationManager.getInstance().getAppLock().setPasscode("1234");
    }

    private MainActivity start() {
        ShadowLog.clear();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Messages must match exactly, and a tag with no entries gives false.
            if (item.msg.equals(msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsChosenInTheMenuAreReadOnNextStart() {
        MainActivity main = start();
        assertFalse(logged("MoPubInterstitial", "show"));
        // The settings menu item must open MyPreferenceActivity, which is then built from that
        // very intent.
        main.onOptionsItemSelected(shadowOf(main).getOptionsMenu().findItem(R.id.action_settings));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPreferenceActivity.class.getName(), open.getComponent().getClassName());
        MyPreferenceActivity prefs = Robolectric.buildActivity(MyPreferenceActivity.class, open).setup().get();
        idle();
        shadowOf(prefs.getListView()).performItemClick(1);
        idle();
        // Preference row 1 opens a list dialog. Picking its item 1 leaves the next start without a
        // MoPub interstitial.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        idle();
        start();
        assertFalse(logged("MoPubInterstitial", "show"));
        // Clicking row 0 on the preference screen that is still open makes the next start show the
        // MoPub interstitial without loading the Facebook one.
        shadowOf(prefs.getListView()).performItemClick(0);
        start();
        assertTrue(logged("MoPubInterstitial", "show"));
        assertFalse(logged("InterstitialAd", "loadAd"));
    }

    @Test
    public void failedAdsFallBack() {
        MainActivity main = start();
        assertTrue(logged("NativeAd", "loadAd"));
        View adLayout = main.findViewById(R.id.adLayout);
        MoPubView banner = (MoPubView) main.findViewById(R.id.mopubAd1);
        // Start from the opposite state, so the assertions prove that a banner load hides adLayout
        // and shows the banner.
        adLayout.setVisibility(View.VISIBLE);
        banner.setVisibility(View.GONE);
        banner.loadAd();
        idle();
        assertEquals(View.GONE, adLayout.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(logged("InterstitialAd", "loadAd"));

        // commit writes synchronously, so the next start reads these values. There the Facebook
        // load fails through the stub's NO_FILL post, and the MoPub interstitial is shown instead.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("showMainIntr", true)
                .putString("showWhich", "facebook").commit();
        start();
        assertTrue(logged("InterstitialAd", "loadAd"));
        assertTrue(logged("MoPubInterstitial", "show"));
    }
}
