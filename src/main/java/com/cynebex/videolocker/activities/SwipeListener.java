/*
 * Receives the drag deltas and taps that GestureHandler classifies from touch events.
 */
package com.cynebex.videolocker.activities;

import android.view.MotionEvent;

public interface SwipeListener {
    void onHorizontalScroll(MotionEvent event, float delta);
    void onEdgeScroll(MotionEvent event, float delta, int whichEdge);
    void onSingleTap();
}
