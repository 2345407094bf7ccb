/*
 * Robolectric tests of MainActivity's navigation drawer: the home item toggles it, back closes it,
 * and each row starts another screen. click(row) opens the drawer with home(), clicks the row,
 * lets the drawer settle and returns the intent that row started. The tests then build the next
 * activity from that intent.
 */
package com.cynebex.videolocker;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cynebex.videolocker.activities.SendFeedback;
import com.cynebex.videolocker.core.NavigationManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * The share text must end with this store link, and the +1 button must open it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cynebex.videolocker";
    private MainActivity main;
    private DrawerLayout layout;
    private ListView drawer;

    @Before
    public void setUp() {
        // With a passcode already set in this process, the start opens no lock screen. StartTest
        // shows that without one it starts type 0. So any intent read later belongs to the drawer.
        NavigationManager.getInstance().getAppLock().setPasscode("1234");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        ViewGroup slider = (ViewGroup) main.findViewById(R.id.slider_layout);
        // The drawer's ListView is taken as the slider's last child, so a view added after it
        // would be picked instead.
        drawer = (ListView) slider.getChildAt(slider.getChildCount() - 1);
    }

    private void home() {
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle();
    }

    /** Robolectric draws no frames, so the drawer's scroll step, which a frame runs, is run here. */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the row starts nothing. getNextStartedActivity also consumes the intent,
     * so each click sees only its own.
     */
    private Intent click(int row) {
        home();
        shadowOf(drawer).performItemClick(row);
        settle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeTogglesAndBackClosesDrawer() {
        home();
        assertTrue(layout.isDrawerOpen(Gravity.START));
        home();
        assertFalse(layout.isDrawerOpen(Gravity.START));
        // Reopen, then check that back closes the drawer and leaves the activity running.
        home();
        main.onBackPressed();
        settle();
        assertFalse(layout.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
    }

    @Test
    public void itemsShareOpenPlusOneAndFeedback() {
        // Row 4 shares, and the drawer must be closed again afterwards.
        Intent share = click(4);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        assertFalse(layout.isDrawerOpen(Gravity.START));

        // Row 1's intent builds PlusOneActivity. The container's first child opens the store link,
        // and plus_done finishes the activity.
        PlusOneActivity plus = Robolectric.buildActivity(PlusOneActivity.class, click(1)).setup().get();
        ((ViewGroup) plus.findViewById(R.id.plus_container)).getChildAt(0).performClick();
        assertEquals(STORE, shadowOf(plus).getNextStartedActivity().getDataString());
        plus.findViewById(R.id.plus_done).performClick();
        assertTrue(plus.isFinishing());

        // Row 2 opens feedback, where an empty text only toasts and starts nothing.
        SendFeedback fb = Robolectric.buildActivity(SendFeedback.class, click(2)).setup().get();
        fb.findViewById(R.id.feedback_send).performClick();
        assertEquals(fb.getString(R.string.empty_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fb).getNextStartedActivity());
        ((EditText) fb.findViewById(R.id.feedback_text)).setText(" Nice app ");
        fb.findViewById(R.id.feedback_send).performClick();
        Intent chooser = shadowOf(fb).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Nice app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensMarketOnlyWhenHandled() {
        assertNull(click(0));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cynebex.videolocker"));
        // A registered ResolveInfo makes the package manager report a handler, so row 0 now starts
        // the market intent.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        assertEquals(market.getData(), click(0).getData());
    }
}
