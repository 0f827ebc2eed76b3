/*
 * Opens the assist examination screen the way the full diabetes follow-up form does, enters a
 * hemoglobin value and checks that the record handed back carries it. FollowupTestSupport starts
 * the server for "scwjw" and stores the doctor's ids in UserPrefs. Its waitFor pumps the main
 * looper, and its tap sends a single ACTION_UP.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.tap;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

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

import server.StubServer;

/**
 * Lab results entered on the assist examination screen, opened from the full form, are handed
 * back in the form's record.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistExamineActivityTest {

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
    public void enteredLabResultIsHandedBack() throws Exception {
        FullFormFollowUpActivity form = Robolectric.buildActivity(FullFormFollowUpActivity.class,
                FollowupTestSupport.formIntent(CommonInfo.FollowUpType.DIABETES)).setup().get();
        // This item reacts to the finger leaving it, so tap's ACTION_UP is used instead of
        // performClick.
        tap(form.findViewById(R.id.other_assist_exam_itv));
        // Robolectric records startActivityForResult instead of launching it. The recorded intent
        // is then used to build the exam screen.
        ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AssistExamineActivity.class.getName(), open.intent.getComponent().getClassName());

        AssistExamineActivity exam = Robolectric.buildActivity(AssistExamineActivity.class, open.intent).setup().get();
        // A condition that is already true makes waitFor only idle the main looper twice, which
        // lets work posted during setup run.
        waitFor(() -> true);
        // the second group is the blood routine, its first item the hemoglobin
        View bloodRoutine = ((ListView) exam.findViewById(R.id.assist_examine_lv)).getChildAt(1);
        // The group's nested list fills in later, so the poll waits for its first child.
        final ListView items = (ListView) bloodRoutine.findViewById(R.id.group_child_lv);
        waitFor(() -> items.getChildCount() > 0);
        ((EditText) items.getChildAt(0).findViewById(R.id.child_edt)).setText("130");
        exam.findViewById(R.id.commit_btn).performClick();

        // 1102 is the result code this screen sets on commit.
        assertEquals(1102, shadowOf(exam).getResultCode());
        DbFollowUpInVM returned = (DbFollowUpInVM) shadowOf(exam).getResultIntent().getSerializableExtra("dbFollowUpEntity");
        // The entered text "130" comes back as the float 130. The 0.001 delta allows for float
        // comparison.
        assertEquals(130f, returned.getLabora().getHemoglobin(), 0.001f);
    }
}
