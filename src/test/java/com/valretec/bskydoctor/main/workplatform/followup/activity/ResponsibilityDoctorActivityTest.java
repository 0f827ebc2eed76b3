/*
 * Picking a responsible doctor from the full follow-up form goes through a doctor list opened for
 * result with request code 2000. There a name search narrows the list, and the chosen row returns
 * result code 2001, whose intent fills the form's field.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.findText;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.tap;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowActivity;

import server.StubServer;

/**
 * The responsible doctor of a follow-up, searched by name and picked from the full form.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponsibilityDoctorActivityTest {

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
    public void doctorFoundByNameBecomesTheFormsResponsibleDoctor() throws Exception {
        FullFormFollowUpActivity form = Robolectric.buildActivity(FullFormFollowUpActivity.class,
                FollowupTestSupport.formIntent(CommonInfo.FollowUpType.HYPERTENSION)).setup().get();
        tap(form.findViewById(R.id.responsible_doctor_itv));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(2000, pick.requestCode);

        ResponsibilityDoctorActivity doctors = Robolectric.buildActivity(ResponsibilityDoctorActivity.class, pick.intent).setup().get();
        final RecyclerView list = (RecyclerView) doctors.findViewById(R.id.doctor_rl);
        // The list loads from the stub server later; the other doctor must be shown before the
        // search so that its disappearance proves the search ran.
        waitFor(() -> findText(list, "张医生") != null);
        ((EditText) doctors.findViewById(R.id.name_edt)).setText("李");
        doctors.findViewById(R.id.search_btn).performClick();
        // The search keeps only names containing the typed fragment, so the other doctor leaves
        // and the matching one stays.
        waitFor(() -> findText(list, "张医生") == null);
        assertNull(findText(list, "张医生"));
        // Climbing to the list's direct child makes the click hit the row's item view; a missing
        // label fails here with a null pointer.
        View row = findText(list, "李医生");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();

        // The click sets result 2001 on the doctor list, and since the form is built separately,
        // that result and its intent are delivered to it by hand.
        assertEquals(2001, shadowOf(doctors).getResultCode());
        shadowOf(form).receiveResult(pick.intent, 2001, shadowOf(doctors).getResultIntent());
        assertEquals("李医生", ((TIItemTextView) form.findViewById(R.id.responsible_doctor_itv)).getContent());
    }
}
