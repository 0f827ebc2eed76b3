/*
 * Drives a health education record from the follow-up submit-success screen to the row the stub
 * server stores. The success screen's extras carry the resident and source record into the
 * education screen. A popup supplies the type, and a separately built template picker returns its
 * text through a result the test delivers by hand. Saving must finish the screen with result code
 * 10011 and leave a row in the educations table.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.findText;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.tap;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import server.StubServer;

/**
 * A health education record for the resident just followed up: type and template picked, saved.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthEducationActivityTest {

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
     * Climbs from the view showing the text up to the list's direct child, so the click lands on
     * the item view rather than a nested label. The text must be on screen: a null from findText
     * fails on the first getParent.
     */
    private static View row(RecyclerView list, String text) {
        View v = findText(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void educationRecordIsSaved() throws Exception {
        // as the submit-success screen opens it
        FollowUpCommitSuccessActivity success = Robolectric.buildActivity(FollowUpCommitSuccessActivity.class, new Intent()
                .putExtra("idCardNnmber", "510104196505052345").putExtra("userName", "李秀英")
                .putExtra("personId", "P1002").putExtra("SourceRecID", "R9")).setup().get();
        success.findViewById(R.id.ti_come_to_health_education_btn).performClick();
        // Each screen is its own Robolectric activity, so the intent the success screen started is
        // read from its shadow and used to build the next one.
        HealthEducationActivity education = Robolectric.buildActivity(HealthEducationActivity.class,
                shadowOf(success).getNextStartedActivity()).setup().get();

        tap(education.findViewById(R.id.education_type_tv));
        // The type choices live in the latest popup window and its list fills later, hence the
        // wait before clicking the first entry.
        final RecyclerView types = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.ca_sign_team_list_rv);
        waitFor(() -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();

        tap(education.findViewById(R.id.education_content_tv));
        ShadowActivity.IntentForResult pick = shadowOf(education).getNextStartedActivityForResult();
        EducationModleActivity templates = Robolectric.buildActivity(EducationModleActivity.class, pick.intent).setup().get();
        final RecyclerView list = (RecyclerView) templates.findViewById(R.id.education_serch_recyclerview);
        waitFor(() -> findText(list, "糖尿病的运动指导") != null);
        row(list, "糖尿病的运动指导").performClick();
        // Results are not passed between separately built activities, so the picker's result code
        // and intent are handed over with the original request intent.
        shadowOf(education).receiveResult(pick.intent, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        assertTrue(((EditText) education.findViewById(R.id.mark_et)).getText().toString().contains("每周运动五次"));

        education.findViewById(R.id.function_tv).performClick();
        // The screen finishes only after the save response, so the stored row is read after this
        // wait.
        waitFor(education::isFinishing);

        Map<String, Object> saved = server.store().table("educations").get(0);
        assertEquals("P1002", saved.get("PersonID"));
        assertEquals("R9", saved.get("SourceRecID"));
        assertEquals("E1001", saved.get("DoctorID"));
        assertEquals("0", saved.get("BusinessType"));
        assertTrue(String.valueOf(saved.get("EduContent")).contains("每周运动五次"));
        assertEquals(10011, shadowOf(education).getResultCode());
        assertTrue(education.isFinishing());
    }
}
