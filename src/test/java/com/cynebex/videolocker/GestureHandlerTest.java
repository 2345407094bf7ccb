/*
 * Checks that GestureHandler routes taps to onSingleTap and scrolls to horizontal or edge
 * callbacks on its SwipeListener. Each call is recorded as a string, and the whole sequence is
 * compared at the end.
 */
package com.cynebex.videolocker;

import android.content.Context;
import android.view.MotionEvent;

import com.cynebex.videolocker.activities.GestureHandler;
import com.cynebex.videolocker.activities.SwipeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GestureHandlerTest {
    private final List<String> calls = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final GestureHandler handler = new GestureHandler(context, new SwipeListener() {
        @Override
        public void onHorizontalScroll(MotionEvent e, float d) {
            calls.add("h" + d);
        }

        @Override
        public void onEdgeScroll(MotionEvent e, float d, int edge) {
            calls.add("e" + d + "," + edge);
        }

        @Override
        public void onSingleTap() {
            calls.add("tap");
        }
    });

    private static MotionEvent at(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0);
    }

    private void scroll(float x1, float y1, float x2, float y2) {
        handler.onScroll(at(x1, y1), at(x2, y2), 0, 0);
    }

    @Test
    public void tapsAndSwipesReachTheListener() {
        int w = GestureHandler.getScreenWidth(context);
        handler.onSingleTapUp(at(10, 10));
        // A 90-pixel horizontal move records h90.0. The 60-pixel moves below, whether horizontal
        // or vertical, record nothing.
        scroll(10, 100, 100, 110);
        scroll(10, 100, 70, 100);
        // Vertical moves near the left edge report edge 1, and near the right edge edge 2.
        scroll(10, 300, 10, 200);
        scroll(w - 10, 300, w - 10, 400);
        // Vertical moves just inside the middle three fifths of the width record nothing.
        for (float x : new float[] {w / 5f + 1, w * 4 / 5f - 1}) {
            scroll(x, 300, x, 100);
        }
        scroll(10, 300, 10, 240);
        // offsetLocation moves this event to y 110. The final h90.0 shows that the handler reads
        // the shifted position.
        MotionEvent below = at(100, 610);
        below.offsetLocation(0, -500);
        handler.onScroll(at(10, 100), below, 0, 0);
        assertEquals(Arrays.asList("tap", "h90.0", "e20.0,1", "e-50.0,2", "h90.0"), calls);
    }
}
