/*
 * Robolectric tests of the lock screen that MainActivity starts: setting a passcode, unlocking
 * after a timeout, ignored activities and changing the passcode. lockFrom checks that the last
 * started activity is AppLockActivity with the expected type extra (0 set, 1 unlock, 2 change) and
 * builds it from that intent. enter types each code, presses OK and returns the message shown
 * afterwards. All tests share the AppLock held by the NavigationManager singleton.
 */
package com.cynebex.videolocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cynebex.videolocker.core.AppLock;
import com.cynebex.videolocker.core.AppLockActivity;
import com.cynebex.videolocker.core.NavigationManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

    private static AppLock lock() {
        return NavigationManager.getInstance().getAppLock();
    }

    // A new process: the saved passcode stays, the lock's memory does not.
    private static void freshStartWithPasscode() {
        lock().setPasscode("1234");
        NavigationManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static Activity lockFrom(Activity from, int type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(AppLockActivity.class.getName(), i.getComponent().getClassName());
        // The default of -1 makes a missing type extra fail this check.
        assertEquals(type, i.getIntExtra("type", -1));
        return Robolectric.buildActivity(AppLockActivity.class, i).setup().get();
    }

    private static String enter(Activity a, String... codes) {
        for (String c : codes) {
            ((TextView) a.findViewById(R.id.lock_passcode)).setText(c);
            a.findViewById(R.id.lock_ok).performClick();
        }
        return ((TextView) a.findViewById(R.id.lock_message)).getText().toString();
    }

    @Test
    public void setPasscode() {
        Activity a = lockFrom(Robolectric.buildActivity(MainActivity.class).setup().get(), 0);
        // An empty code keeps asking and toasts. A first code asks for a repeat, and a different
        // repeat toasts a mismatch and starts over.
        assertEquals(a.getString(R.string.set_passcode), enter(a, ""));
        assertEquals(a.getString(R.string.empty_passcode), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.repeat_passcode), enter(a, "1234"));
        assertEquals(a.getString(R.string.set_passcode), enter(a, "5678"));
        assertEquals(a.getString(R.string.passcode_mismatch), ShadowToast.getTextOfLatestToast());
        // Nothing is saved, and the screen stays open, until two matching codes are entered.
        assertFalse(lock().isPasscodeSet() || a.isFinishing());
        enter(a, "5678", "5678");
        assertTrue(a.isFinishing() && lock().checkPasscode("5678"));
    }

    @Test
    public void unlock() {
        freshStartWithPasscode();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Activity a = lockFrom(c.get(), 1);
        c.pause();
        // More than AppLock.TIMEOUT passes while paused, before any code is typed. The resume
        // right after unlocking still starts no new lock screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLock.TIMEOUT + 1));
        assertEquals(a.getString(R.string.enter_passcode), enter(a, "0000"));
        assertEquals(a.getString(R.string.wrong_passcode), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        enter(a, "1234");
        assertTrue(a.isFinishing());
        c.resume();
        assertNull(shadowOf(c.get()).getNextStartedActivity());
        c.pause();
        // Pausing again past the timeout makes the next resume start a fresh type 1 lock, which
        // back then finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppLock.TIMEOUT + 1));
        a = lockFrom(c.resume().get(), 1);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ignoredActivityDoesNotLock() {
        freshStartWithPasscode();
        // An activity class marked as ignored starts no lock screen, even after a fresh start with
        // a passcode.
        lock().addIgnoredActivity(MainActivity.class);
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getNextStartedActivity());
    }

    @Test
    public void changePasscode() {
        lock().setPasscode("1234");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup slider = (ViewGroup) m.findViewById(R.id.slider_layout);
        // Drawer row 3 opens the type 2 lock, which checks the old code before asking for a new
        // one.
        shadowOf((ListView) slider.getChildAt(slider.getChildCount() - 1)).performItemClick(3);
        Activity a = lockFrom(m, 2);
        assertEquals(a.getString(R.string.enter_old_passcode), enter(a, "0000"));
        assertEquals(a.getString(R.string.wrong_passcode), ShadowToast.getTextOfLatestToast());
        assertEquals(a.getString(R.string.set_passcode), enter(a, "1234"));
        enter(a, "5678", "5678");
        assertTrue(a.isFinishing() && lock().checkPasscode("5678"));
    }
}
