/*
 * Boots the main activity under Robolectric, lays its window out at 1080 by 1920 pixels and prints
 * the text of every visible text view, depth first. It asserts nothing; the printed lines are the
 * result.
 */
package com.cytetra.jadwalsholat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytetra.jadwalsholat.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: launches MainActivity under Robolectric and prints the text of the visible
 * screen. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        // Exact specs force a phone-sized window; without a measure and layout, views have no size
        // and lists bind no rows to print.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        print(decor);
    }

    private static void print(View view) {
        // A hidden or gone view cuts off its whole subtree, so no text inside it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit texts extend TextView and are printed too; empty labels are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
