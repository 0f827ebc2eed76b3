/*
 * Drives a diabetes follow-up from the full form into the required-fields form and submits it
 * against the test server. The resident is built locally and passed in the intent, and the intent
 * started by the change-to-old button is reused to build the required form. Each field is filled
 * through its own radio button, popup, text item or list dialog before the commit. The test then
 * reads the single stored record's cmDiab section, the success screen that was started and the
 * plan table, which holds one plan for this resident.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.tap;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.FollowUserInfo;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.StubServer;

/**
 * The required-fields form, opened from the full form's change-to-old button, filled and submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpMustActivityTest {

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

    /**
     * Clicks the confirm view inside the popup window opened last, accepting whatever value the
     * picker shows.
     */
    private static void confirmPopup(int confirmId) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(confirmId).performClick();
    }

    @Test
    public void requiredFieldsFormIsSubmitted() throws Exception {
        FollowUserInfo resident = new FollowUserInfo();
        resident.setId("P1002");
        resident.setName("李秀英");
        resident.setSex("女");
        resident.setAge("58");
        resident.setIdCard("510104196505052345");
        FullFormFollowUpActivity full = Robolectric.buildActivity(FullFormFollowUpActivity.class, new Intent()
                .putExtra("trackInterviewType", CommonInfo.FollowUpType.DIABETES)
                .putExtra("followUpPersonInfo", resident)).setup().get();
        full.findViewById(R.id.change_to_old_btn).performClick();
        Intent mustIntent = shadowOf(full).getNextStartedActivity();
        assertEquals(FollowUpMustActivity.class.getName(), mustIntent.getComponent().getClassName());

        FollowUpMustActivity must = Robolectric.buildActivity(FollowUpMustActivity.class, mustIntent).setup().get();
        // Passes waitFor a condition that already holds, before any input is given.
        waitFor(() -> true);
        must.findViewById(R.id.outpatient_radio_btn).performClick();
        ((ViewGroup) must.findViewById(R.id.no_symptom_layout)).getChildAt(0).performClick();
        must.findViewById(R.id.blood_pressure_relativelayout).performClick();
        confirmPopup(R.id.confirm_text_number);
        must.findViewById(R.id.stature_relativelayout).performClick();
        confirmPopup(R.id.confirm_text_stature);
        ((TIItemTextView) must.findViewById(R.id.weight_tv)).setContent("58");
        ((TIItemTextView) must.findViewById(R.id.target_weight_tv)).setContent("55");
        ((TIItemTextView) must.findViewById(R.id.empty_stomach_glucose_tv)).setContent("7.1");
        tap(must.findViewById(R.id.this_time_follow_up_classify_tv));
        Dialog classify = ShadowDialog.getLatestDialog();
        ((ListView) classify.findViewById(R.id.list_input_lv)).performItemClick(null, 0, 0);
        must.findViewById(R.id.follow_up_commit).performClick();
        waitFor(must::isFinishing);

        // Exactly one record reaches dbFollowUps, with its fields nested under record and then
        // cmDiab.
        assertEquals(1, server.store().table("dbFollowUps").size());
        @SuppressWarnings("unchecked")
        Map<String, Object> cmDiab = (Map<String, Object>) ((Map<String, Object>) server.store().table("dbFollowUps").get(0).get("record")).get("cmDiab");
        assertEquals("P1002", cmDiab.get("personId"));
        // The value 1 follows from the outpatient radio button tapped above; the doctor id is not
        // entered anywhere in this test.
        assertEquals("1", cmDiab.get("wayUp"));
        assertEquals(FollowupTestSupport.today(), cmDiab.get("followUpDate"));
        assertEquals("E1001", cmDiab.get("doctorId"));
        Intent success = shadowOf(must).getNextStartedActivity();
        assertEquals(FollowUpCommitSuccessActivity.class.getName(), success.getComponent().getClassName());
        // the plan built for the resident is closed into the next one
        assertEquals(1, server.store().table("followUpPlans").size());
        // The one plan left belongs to the same resident, with gwUserId holding P1002.
        assertEquals("P1002", server.store().table("followUpPlans").get(0).get("gwUserId"));
    }
}
