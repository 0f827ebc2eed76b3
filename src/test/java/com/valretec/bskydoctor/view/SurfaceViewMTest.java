/*
 * Inflates the signature pad layout and feeds the SurfaceViewM touch events by hand. A lone DOWN
 * must not mark it as touched, a MOVE must, and reset must clear the mark.
 */
package com.valretec.bskydoctor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.valretec.bskydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signature pad, inflated from the app's own layout under the app's manifest. */
@RunWith(RobolectricTestRunner.class)
public class SurfaceViewMTest {

    /**
     * Down time and event time are both now, and meta state is 0; only the action and position
     * matter to these checks.
     */
    private static MotionEvent event(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void signaturePadCountsAStrokeButNotATap() {
        Application app = RuntimeEnvironment.getApplication();
        // These checks confirm that the app's own manifest and resources are loaded, which the
        // layout inflation depends on.
        assertEquals("com.valretec.bskydoctor", app.getPackageName());
        assertEquals(app.getString(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());

        // Inflated with no parent, because only the view and its touch handling are under test.
        View pad = LayoutInflater.from(app).inflate(R.layout.view_pop_sign_img, null);
        SurfaceViewM sign = pad.findViewById(R.id.ca_sign_input_sv);

        sign.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // A DOWN with no MOVE after it is a tap, so the pad stays untouched.
        assertFalse("a tap is no signature", sign.getTouched());
        sign.onTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30));
        assertTrue(sign.getTouched());
        // reset clears the touched flag; a pad already drawn on reads as empty again.
        sign.reset();
        assertFalse(sign.getTouched());
    }
}
