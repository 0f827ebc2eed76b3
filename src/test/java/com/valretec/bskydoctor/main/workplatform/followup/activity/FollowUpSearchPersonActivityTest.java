/*
 * Checks the scan path of the resident search. The scan icon starts a scanner for a result, and
 * the test answers that request itself with RESULT_OK and the card number under the key taken from
 * the result string resource. The card comes from the server's resident P1001. The test expects it
 * written into the search field, and the matching resident to appear in the result list once the
 * server answers.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.findText;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.valretec.bskydoctor.R;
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
 * A resident found by scanning the id card instead of typing.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpSearchPersonActivityTest {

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
    public void scannedIdCardFindsTheResident() throws Exception {
        String card = String.valueOf(server.store().find("residents", "ID", "P1001").get("CardID"));
        FollowUpSearchPersonActivity search = Robolectric.buildActivity(FollowUpSearchPersonActivity.class,
                new Intent().putExtra("trackInterviewType", CommonInfo.FollowUpType.DIABETES)).setup().get();
        search.findViewById(R.id.iv_scan).performClick();
        // Captures the scan request instead of running a scanner; receiveResult sends the answer
        // back against that same request.
        ShadowActivity.IntentForResult scan = shadowOf(search).getNextStartedActivityForResult();

        shadowOf(search).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(search.getString(R.string.result), card));

        assertEquals(card, ((EditText) search.findViewById(R.id.name_idcard_et)).getText().toString());
        final RecyclerView persons = (RecyclerView) search.findViewById(R.id.name_serch_recyclerview);
        // The list fills asynchronously after the field gets the card, so the test polls before
        // asserting.
        waitFor(() -> findText(persons, "张建国") != null);
        assertNotNull(findText(persons, "张建国"));
    }
}
