/*
 * Submits each of the three follow-up types through the full form against the test server and
 * reads the result back. Diabetes starts from a name search, the other two from
 * FollowupTestSupport.formIntent. Each form is filled by fillRequired plus its type's own items,
 * submitted through the function view, and the test waits for it to finish. The stored table
 * differs by type: dbFollowUps, hyFollowUps or hyDbFollowUps. A form rebuilt from the same intent
 * is then checked for the saved weight, and the history screen for the record's values.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.findText;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.tap;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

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

import java.util.List;
import java.util.Map;

import server.StubServer;

/**
 * The full form's follow-ups: a diabetes one for the resident found by name, a hypertension one and
 * a combined one, each filled in, submitted, then read back as the last record and in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class FullFormFollowUpActivityTest {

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
     * Clicks the confirm view of the popup opened last, accepting whatever value the picker shows.
     */
    private static void confirmPopup(int confirmId) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(confirmId).performClick();
    }

    /** What every type requires: the way of follow-up, no symptom, blood pressure and stature from their pickers, weights. */
    private static void fillRequired(Activity form, int wayUp, String weight, String targetWeight) {
        ((ViewGroup) form.findViewById(R.id.way_up_irv).findViewById(R.id.radio_group)).getChildAt(wayUp).performClick();
        ((ViewGroup) form.findViewById(R.id.ff_symptom_module).findViewById(R.id.no_symptom_layout)).getChildAt(0).performClick();
        form.findViewById(R.id.blood_pressure_itv).performClick();
        confirmPopup(R.id.confirm_text_number);
        tap(form.findViewById(R.id.height_itv));
        confirmPopup(R.id.confirm_text_stature);
        ((TIItemTextView) form.findViewById(R.id.weight_itv)).setContent(weight);
        ((TIItemTextView) form.findViewById(R.id.target_weight_itv)).setContent(targetWeight);
    }

    @Test
    public void diabetesFollowUpIsSubmittedAndReadBack() throws Exception {
        final FollowUpSearchPersonActivity search = Robolectric.buildActivity(FollowUpSearchPersonActivity.class,
                new Intent().putExtra("trackInterviewType", CommonInfo.FollowUpType.DIABETES)).setup().get();
        ((EditText) search.findViewById(R.id.name_idcard_et)).setText("张建国");
        search.findViewById(R.id.name_idcard_serch_tv).performClick();
        final RecyclerView persons = (RecyclerView) search.findViewById(R.id.name_serch_recyclerview);
        waitFor(() -> findText(persons, "张建国") != null);
        // Climbs from the name text to the row that is the list's direct child, so the click goes
        // to the row view itself.
        View row = findText(persons, "张建国");
        while (row.getParent() != persons) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent formIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(FullFormFollowUpActivity.class.getName(), formIntent.getComponent().getClassName());

        final FullFormFollowUpActivity form = Robolectric.buildActivity(FullFormFollowUpActivity.class, formIntent).setup().get();
        // Filling starts only after the follow-up count text has been set.
        waitFor(() -> ((TextView) form.findViewById(R.id.followup_count_tv)).getText().length() > 0);
        fillRequired(form, 0, "65", "60");
        ((TIItemTextView) form.findViewById(R.id.fasting_blood_glucose_itv)).setContent("6.5");
        form.getFunctionView().performClick();
        waitFor(form::isFinishing);

        List<Map<String, Object>> records = server.store().table("dbFollowUps");
        assertEquals(1, records.size());
        assertEquals("P1001", records.get(0).get("personId"));
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(FollowUpCommitSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives the stored record's id as SourceRecID.
        assertEquals(records.get(0).get("id"), success.getStringExtra("SourceRecID"));
        assertTrue(form.isFinishing());

        // the form opened again starts from the record just saved
        final FullFormFollowUpActivity again = Robolectric.buildActivity(FullFormFollowUpActivity.class, formIntent).setup().get();
        // The reopened form fills asynchronously. Weight entered as 65 comes back as 65.0, and
        // height as 170.0, the picker value confirmed in fillRequired.
        waitFor(() -> ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent().length() > 0);
        assertEquals("65.0", ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent());
        assertEquals("170.0", ((TIItemTextView) again.findViewById(R.id.height_itv)).getContent());
        // After one saved record, the count text begins with 1.
        waitFor(() -> ((TextView) again.findViewById(R.id.followup_count_tv)).getText().toString().startsWith("1"));
        assertTrue(((TextView) again.findViewById(R.id.followup_count_tv)).getText().toString().startsWith("1"));

        // and the history lists it
        again.findViewById(R.id.followup_history_layout).performClick();
        Intent historyIntent = shadowOf(again).getNextStartedActivity();
        Activity history = Robolectric.buildActivity(FollowUpHistoryActivity.class, historyIntent).setup().get();
        final RecyclerView historyRows = (RecyclerView) history.findViewById(R.id.follow_up_history_rl);
        // The history rows show the glucose with its unit, today's date, the way of follow-up and
        // the doctor's name.
        waitFor(() -> findText(historyRows, "6.5mmol/L") != null);
        assertNotNull(findText(historyRows, "6.5mmol/L"));
        assertNotNull(findText(historyRows, FollowupTestSupport.today()));
        assertNotNull(findText(historyRows, "门诊"));
        assertNotNull(findText(historyRows, "张医生"));
    }

    @Test
    public void hypertensionFollowUpIsSubmittedAndReadBack() throws Exception {
        // Built by the support helper rather than by a search; the stored personId P1001 shows it
        // is for the same resident.
        Intent formIntent = FollowupTestSupport.formIntent(CommonInfo.FollowUpType.HYPERTENSION);
        final FullFormFollowUpActivity form = Robolectric.buildActivity(FullFormFollowUpActivity.class, formIntent).setup().get();
        fillRequired(form, 0, "68", "64");
        // Hypertension adds a heart rate, confirmed from its popup like the other pickers.
        tap(form.findViewById(R.id.heart_rate_itv));
        confirmPopup(R.id.confirm_text_heart_rate);
        form.getFunctionView().performClick();
        waitFor(form::isFinishing);

        assertEquals("P1001", server.store().table("hyFollowUps").get(0).get("personId"));
        assertEquals(FollowUpCommitSuccessActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        final FullFormFollowUpActivity again = Robolectric.buildActivity(FullFormFollowUpActivity.class, formIntent).setup().get();
        waitFor(() -> ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent().length() > 0);
        assertEquals("68.0", ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent());
    }

    @Test
    public void combinedFollowUpIsSubmittedAndReadBack() throws Exception {
        Intent formIntent = FollowupTestSupport.formIntent(CommonInfo.FollowUpType.HY_AND_DB);
        final FullFormFollowUpActivity form = Robolectric.buildActivity(FullFormFollowUpActivity.class, formIntent).setup().get();
        // Index 1 taps the second way of follow-up, unlike the other two tests.
        fillRequired(form, 1, "70", "66");
        tap(form.findViewById(R.id.heart_rate_itv));
        confirmPopup(R.id.confirm_text_heart_rate);
        ((TIItemTextView) form.findViewById(R.id.fasting_blood_glucose_itv)).setContent("7.2");
        form.getFunctionView().performClick();
        waitFor(form::isFinishing);

        assertEquals("P1001", server.store().table("hyDbFollowUps").get(0).get("personId"));
        assertEquals(FollowUpCommitSuccessActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        final FullFormFollowUpActivity again = Robolectric.buildActivity(FullFormFollowUpActivity.class, formIntent).setup().get();
        waitFor(() -> ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent().length() > 0);
        assertEquals("70.0", ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent());

        // a record whose temperature has a fraction reads back as well
        @SuppressWarnings("unchecked")
        Map<String, Object> record = (Map<String, Object>) server.store().table("hyDbFollowUps").get(0).get("record");
        ((Map<String, Object>) record.get("body")).put("bodyTemperature", 36.5);
        final FullFormFollowUpActivity third = Robolectric.buildActivity(FullFormFollowUpActivity.class, formIntent).setup().get();
        waitFor(() -> ((TIItemTextView) third.findViewById(R.id.weight_itv)).getContent().length() > 0);
        assertEquals("70.0", ((TIItemTextView) third.findViewById(R.id.weight_itv)).getContent());

        // History is opened directly with the resident's name, id and type instead of from the
        // form.
        Activity history = Robolectric.buildActivity(FollowUpHistoryActivity.class, new Intent()
                .putExtra("followupUserName", "张建国").putExtra("followupUserId", "P1001")
                .putExtra("trackInterviewType", CommonInfo.FollowUpType.HY_AND_DB)).setup().get();
        final RecyclerView rows = (RecyclerView) history.findViewById(R.id.follow_up_history_rl);
        // 130/80mmHg is the blood pressure the popup confirmed in fillRequired.
        waitFor(() -> findText(rows, "130/80mmHg") != null);
        assertNotNull(findText(rows, FollowupTestSupport.today()));
    }
}
