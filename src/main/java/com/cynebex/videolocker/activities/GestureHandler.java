/*
 * Turns raw touch gestures into SwipeListener callbacks. Single taps are passed on directly, and
 * onScroll sorts each drag by comparing the total horizontal and vertical travel since the first
 * touch. Horizontal drags past 60 pixels become horizontal scrolls. Vertical drags past 60 pixels
 * that started in the left or right fifth of the screen become edge scrolls with a scaled delta.
 * The static screen-size helpers query the default display on every call.
 */
package com.cynebex.videolocker.activities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

public class GestureHandler implements GestureDetector.OnGestureListener {
    private Context context;
    private SwipeListener listener;

    public GestureHandler(Context context, SwipeListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onSingleTap();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // These are total offsets from the gesture's first down event, not the per-event
        // distanceX/distanceY, so the 60-pixel threshold applies to the whole drag.
        float diffX = e2.getX() - e1.getX();
        float diffY = e2.getY() - e1.getY();

        float dist;
        // swipe the view around
        if (Math.abs(diffX) > Math.abs(diffY)) {
            dist = diffX;
            // 如果您有大滑动，请考虑触发滑动
            if (Math.abs(diffX) > 60) {
                listener.onHorizontalScroll(e2, dist);
            }
            return true;
        } else {
            // Negated so an upward drag gives a positive delta: starting at y 800 and now at y 600
            // gives diffY -200 and dist 200.
            dist = -diffY;
            // 如果您有大滑动，请考虑触发滑动
            if (Math.abs(diffY) > 60) {
                // The edge is chosen by where the drag began. On a 1080-pixel-wide screen that
                // means x < 216 or x > 864; drags in the middle three fifths return true but
                // notify nothing.
                if(e1.getX() < getScreenWidth(context) * 1.0 / 5.0 ) {
                    // 屏幕左侧五分之一区域
                    Log.e("-deltaY", "" + dist);
                    // The left edge scales the delta to a fifth and the right edge to a half, so
                    // dist 200 reports 40 with edge 1, or 100 with edge 2.
                    listener.onEdgeScroll(e2, dist * 0.2F, 1);
                } else if (e1.getX() > getScreenWidth(context) * 4.0/ 5.0 ) {
                    // 屏幕右侧五分之一区域
                    Log.e("-deltaY", "" + dist);
                    listener.onEdgeScroll(e2, dist / 2f, 2);
                }
                return true;
            }
            // Vertical drags of 60 pixels or less are left unconsumed.
            return false;
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    public static int getScreenWidth(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
