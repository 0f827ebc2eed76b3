/*
 * The call button starts a dial intent, not a direct call, for the number in the
 * no_paper_tj_number string resource.
 */
package com.valretec.bskydoctor.main.workplatform.no_paper_tj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valretec.bskydoctor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoPaperTjActivityTest {

    /** The call button opens the dialer with the booking number. */
    @Test
    public void callButtonDialsTheNumber() {
        NoPaperTjActivity activity = Robolectric.buildActivity(NoPaperTjActivity.class).setup().get();
        activity.findViewById(R.id.call_phone_iv).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The whole URI is compared, so the resource text must be used unchanged after tel:.
        assertEquals("tel:" + activity.getString(R.string.no_paper_tj_number), dial.getData().toString());
    }
}
