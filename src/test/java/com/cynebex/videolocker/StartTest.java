/*
 * Checks a first launch of MainActivity. The application must be VideoLocker, the title the app
 * name, and the album grid, pick-album button and a five-row drawer must be present. The type 0
 * set-passcode lock must be started, and a dialog holding custom_edittext must be showing.
 */
package com.cynebex.videolocker;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cynebex.videolocker.core.AppLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof VideoLocker);
        assertEquals(a.getString(R.string.app_name), a.getSupportActionBar().getTitle());
        assertNotNull(a.findViewById(R.id.album_grid));
        assertNotNull(a.findViewById(R.id.fab_pick_album));
        ViewGroup slider = (ViewGroup) a.findViewById(R.id.slider_layout);
        // These five rows are the ones DrawerTest clicks by index 0 to 4.
        assertEquals(5, ((ListView) slider.getChildAt(slider.getChildCount() - 1)).getCount());
        Intent lock = shadowOf(a).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(0, lock.getIntExtra("type", -1));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(R.id.custom_edittext));
    }
}
