/*
 * Turns touches on a view into gestures through a GestureDetectorCompat. A single tap calls
 * onClick, which does nothing here unless a subclass overrides it. A fling counts as handled only
 * when it moves further sideways than up or down.
 */
package com.welvitec.mrsports.tvhd.activities;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

public class SwipeListener implements View.OnTouchListener {
    private static final String TAG = "SwipeListener";
    private final GestureDetectorCompat mDetector;

    public SwipeListener(Context context ) {

        mDetector = new GestureDetectorCompat(context, new GestureListener());
    }

    public boolean onTouch(View v, MotionEvent event) {
        return mDetector.onTouchEvent(event);
    }

    public void onClick() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event keeps the following events of the gesture coming, which tap
            // and fling detection need.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onClick();
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // E.g. diffX -120 and diffY 40 give 120 > 40, so a leftward fling returns true;
                // direction and velocity are not used.
                if (Math.abs(diffX) > Math.abs(diffY)) {

                    result = true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return result;
        }
    }
}
