/*
 * Follows a diabetes required-fields form into its optional-items screen and back. The form's tap
 * starts that screen for a result with request code 1101. The test builds the screen from that
 * captured intent, enters both eye values through the input dialog and submits. It then checks
 * result code 1102 and the record under the dbFollowUpEntity extra, so changing either code or
 * that key breaks this test.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.DbFollowUpInVM;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

/**
 * The optional items of the required-fields form: values entered there are handed back in its record.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpDetailNotRequiredActivityTest {

    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = FollowupTestSupport.startServer("scwjw");
    }

    @After
    public void tearDown() {
        FollowupTestSupport.stopServer(server);
    }

    @Test
    public void visionEnteredIsHandedBack() throws Exception {
        FollowUpMustActivity must = Robolectric.buildActivity(FollowUpMustActivity.class,
                FollowupTestSupport.formIntent(CommonInfo.FollowUpType.DIABETES)).setup().get();
        must.findViewById(R.id.unrequired_relativelayout).performClick();
        // Captures the request instead of launching it; its intent carries whatever the required
        // form handed over.
        ShadowActivity.IntentForResult open = shadowOf(must).getNextStartedActivityForResult();
        assertEquals(1101, open.requestCode);

        FollowUpDetailNotRequiredActivity optional = Robolectric.buildActivity(FollowUpDetailNotRequiredActivity.class, open.intent).setup().get();
        optional.findViewById(R.id.ti_item_vision).performClick();
        // The vision item's input dialog is the one opened last; its first field becomes the left
        // eye and its second the right.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_one_et)).setText("1.0");
        ((EditText) input.findViewById(R.id.input_two_et)).setText("0.8");
        input.findViewById(R.id.input_confirm_tv).performClick();
        optional.findViewById(R.id.commit_btn).performClick();

        assertEquals(1102, shadowOf(optional).getResultCode());
        DbFollowUpInVM returned = (DbFollowUpInVM) shadowOf(optional).getResultIntent().getSerializableExtra("dbFollowUpEntity");
        // The eye values are floats, so they are compared with a 0.001 tolerance.
        assertEquals(1.0f, returned.getOrgan().getLeftEye(), 0.001f);
        assertEquals(0.8f, returned.getOrgan().getRightEye(), 0.001f);
    }
}
