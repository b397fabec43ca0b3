/*
 * Drives OnSwipeListener with synthetic touch streams and records which of its four hooks fire.
 * Each stream is one down, two moves and one up, spread evenly over 30 ms, so the cases differ
 * only in distance and direction. A long movement should call the hook of the axis that moved
 * more, and a short one should call none.
 */
package com.cytetra.jadwalsholat.library;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnSwipeListenerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Flings from (300, 300) by dx, dy in 30 ms and tells which hooks were called. */
    private String fling(float dx, float dy) {
        StringBuilder called = new StringBuilder();
        OnSwipeListener listener = new OnSwipeListener(app) {
            @Override public void onSwipeRight() { called.append("right"); }
            @Override public void onSwipeLeft() { called.append("left"); }
            @Override public void onSwipeTop() { called.append("top"); }
            @Override public void onSwipeBottom() { called.append("bottom"); }
        };
        View view = new View(app);
        view.setOnTouchListener(listener);
        // Step 0 is ACTION_DOWN, step 3 is ACTION_UP, and steps 1 and 2 are moves. At step s the
        // pointer is at 300 + d*s/3 at time s*10 ms, so fling(250, 40) ends at (550, 340) after 30
        // ms.
        for (int step = 0; step <= 3; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(0, step * 10, action, 300 + dx * step / 3, 300 + dy * step / 3, 0);
            view.dispatchTouchEvent(event);
            // obtain takes events from a pool, so each one is recycled after dispatch.
            event.recycle();
        }
        return called.toString();
    }

    @Test
    public void flingCallsTheHookOfItsLargerAxis() {
        assertEquals("right", fling(250, 40));
        assertEquals("left", fling(-250, 40));
        assertEquals("bottom", fling(30, 250));
        assertEquals("top", fling(30, -250));
    }

    @Test
    public void shortFlingCallsNone() {
        // 90 px on x against 10 px on y favours the x axis, but the distance is expected to stay
        // under the listener's threshold, so no hook fires.
        assertEquals("", fling(90, 10));
    }
}
