/*
 * Turns raw touch events on a view into four swipe directions by passing them to a GestureDetector
 * whose listener classifies each fling. A subclass overrides the empty onSwipe hooks to react. A
 * fling counts only along its dominant axis and only if both its distance and its speed pass the
 * thresholds.
 */
package com.cytetra.jadwalsholat.library;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    public OnSwipeListener(Context context){
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The detector's return value is passed back, so the view treats the touch as consumed
        // when the detector handled it.
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener{
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown lets the detector keep tracking the gesture, which
            // onFling needs in order to fire.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                // The larger axis decides the direction; for example diffX = -150 and diffY = 40
                // is horizontal, and with velocityX over 100 it calls onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)){
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD){
                        if (diffX > 0){
                            onSwipeRight();
                        }else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD){
                        if (diffY > 0){
                            onSwipeBottom();
                        }else {
                            onSwipeTop();
                        }
                        result = true;
                    }
                }
            }catch (Exception e){
                // Any exception is printed and the fling is reported as unhandled.
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Empty by default; subclasses override whichever directions they need.
     */
    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
