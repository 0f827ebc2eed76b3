/*
 * Robolectric tests that drive the ZL follow-up screens against a StubServer. For hypertension, a
 * name search opens the form with the intent the tapped row starts. That form is filled and
 * submitted through its function view, and the record is read from the stub's store. A second form
 * built from the same intent must show the saved weight and count, and the history screen lists
 * the visit. The diabetes form is opened straight from a built intent, and another test checks
 * that an empty search clears the list.
 */
package com.valretec.bskydoctor.main.workplatform.zlfollowup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.findText;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.tap;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpHistoryActivity;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemDoubleTextView;
import com.valretec.bskydoctor.main.workplatform.followup.view.TIItemTextView;
import com.valretec.bskydoctor.main.workplatform.zlfollowup.entity.ZLPersonInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.StubServer;

/**
 * The sczl follow-ups: a hypertension one for the resident found through the ZL search, and a
 * diabetes one, each filled on the ZL form, submitted, then read back as the last record.
 */
@RunWith(RobolectricTestRunner.class)
public class ZLFullFormFollowupActivityTest {

    /**
     * Set in setUp and stopped in tearDown, so each test runs against a server started for it
     * alone.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = FollowupTestSupport.startServer("sczl");
    }

    @After
    public void tearDown() {
        FollowupTestSupport.stopServer(server);
    }

    /**
     * Clicks confirmId inside whichever popup window the app showed last, so it must follow the
     * click that opens that picker. A picker opened earlier would not be found.
     */
    private static void confirmPopup(int confirmId) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(confirmId).performClick();
    }

    /**
     * The radio view nests its options in R.id.radio_group, and clicking child 0 chooses the first
     * option. Values asserted later, such as wayUp, come from that first choice.
     */
    private static void pickFirst(Activity form, int radioViewId) {
        ((ViewGroup) form.findViewById(radioViewId).findViewById(R.id.radio_group)).getChildAt(0).performClick();
    }

    /** What both ZL forms require: no symptom, blood pressure and stature from their pickers, weights and the life style. */
    private static void fillRequired(Activity form, String weight, String targetWeight) {
        ((ViewGroup) form.findViewById(R.id.zl_symptom_module).findViewById(R.id.no_symptom_layout)).getChildAt(0).performClick();
        // The blood pressure and stature pickers are confirmed without changes, so their default
        // values are what gets saved. The test relies on this for height "170" and "130/80mmHg" in
        // the history.
        form.findViewById(R.id.blood_pressure_itv).performClick();
        confirmPopup(R.id.confirm_text_number);
        tap(form.findViewById(R.id.height_itv));
        confirmPopup(R.id.confirm_text_stature);
        ((TIItemTextView) form.findViewById(R.id.weight_itv)).setContent(weight);
        ((TIItemTextView) form.findViewById(R.id.target_weight_itv)).setContent(targetWeight);
        ((TIItemDoubleTextView) form.findViewById(R.id.smoke_per_day_idtv)).setContent(new String[]{"5", "0"});
        ((TIItemDoubleTextView) form.findViewById(R.id.drink_per_day_idtv)).setContent(new String[]{"1", "0"});
        ((TIItemDoubleTextView) form.findViewById(R.id.sports_frequency_idtv)).setContent(new String[]{"3", "5"});
        ((TIItemDoubleTextView) form.findViewById(R.id.sports_time_idtv)).setContent(new String[]{"20", "30"});
        // Psychological adjustment and compliance are radio fields, so they take their first
        // option rather than typed content.
        pickFirst(form, R.id.psychological_adjustment_irv);
        pickFirst(form, R.id.compliance_behavior_irv);
    }

    @Test
    public void hypertensionFollowUpIsSubmittedAndReadBack() throws Exception {
        // The follow-up type travels in the "trackInterviewType" extra, which decides which form
        // the search leads to.
        ZLFollowUpSearchPersonActivity search = Robolectric.buildActivity(ZLFollowUpSearchPersonActivity.class,
                new Intent().putExtra("trackInterviewType", CommonInfo.FollowUpType.HYPERTENSION)).setup().get();
        ((EditText) search.findViewById(R.id.name_idcard_et)).setText("周桂兰");
        search.findViewById(R.id.name_idcard_serch_tv).performClick();
        final RecyclerView persons = (RecyclerView) search.findViewById(R.id.name_serch_recyclerview);
        // Results arrive asynchronously, so the test polls until the name appears before reading
        // the row.
        waitFor(() -> findText(persons, "周桂兰") != null);
        View row = findText(persons, "周桂兰");
        // findText returns the inner text view, so the loop climbs to the RecyclerView's direct
        // child and clicks the whole item.
        while (row.getParent() != persons) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The intent the row click started is checked here, then used at 102 and again at 122 to
        // build the form twice.
        Intent formIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(ZLFullFormFollowupActivity.class.getName(), formIntent.getComponent().getClassName());

        final ZLFullFormFollowupActivity form = Robolectric.buildActivity(ZLFullFormFollowupActivity.class, formIntent).setup().get();
        // A non-empty follow-up count marks the form as loaded; filling fields before that risks
        // having them overwritten.
        waitFor(() -> ((TextView) form.findViewById(R.id.followup_count_tv)).getText().length() > 0);
        pickFirst(form, R.id.way_up_irv);
        fillRequired(form, "65", "60");
        tap(form.findViewById(R.id.heart_rate_itv));
        confirmPopup(R.id.confirm_text_heart_rate);
        pickFirst(form, R.id.salt_intake_irv);
        pickFirst(form, R.id.next_salt_intake_irv);
        // The function view is the submit action, and the form finishing is the sign that the save
        // completed.
        form.getFunctionView().performClick();
        waitFor(form::isFinishing);

        @SuppressWarnings("unchecked")
        Map<String, Object> saved = (Map<String, Object>) server.store().table("zlHyFollowUps").get(0).get("record");
        assertEquals("ZP5001", saved.get("personId"));
        assertEquals("周桂兰", saved.get("personName"));
        // Height and heart rate are never typed in; "170" and "80" come from the pickers confirmed
        // unchanged.
        assertEquals("170", saved.get("height"));
        assertEquals("80", saved.get("heartRate"));
        assertEquals("门诊", saved.get("wayUp"));
        assertTrue(form.isFinishing());

        // A new form built from the same intent reads back the last record, so its weight must be
        // the "65" entered above.
        final ZLFullFormFollowupActivity again = Robolectric.buildActivity(ZLFullFormFollowupActivity.class, formIntent).setup().get();
        waitFor(() -> ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent().length() > 0);
        assertEquals("65", ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent());
        // The count starts with "1" because exactly one follow-up was saved before this form
        // opened.
        waitFor(() -> ((TextView) again.findViewById(R.id.followup_count_tv)).getText().toString().startsWith("1"));
        assertTrue(((TextView) again.findViewById(R.id.followup_count_tv)).getText().toString().startsWith("1"));

        again.findViewById(R.id.followup_history_layout).performClick();
        // The history activity is built from the intent the history click started, as happens for
        // the form at 102.
        Activity history = Robolectric.buildActivity(FollowUpHistoryActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) history.findViewById(R.id.follow_up_history_rl);
        // "130/80mmHg" is the blood pressure picker's default, and it is dated today.
        waitFor(() -> findText(rows, "130/80mmHg") != null);
        assertNotNull(findText(rows, FollowupTestSupport.today()));
        assertNotNull(findText(rows, "门诊"));
    }

    /**
     * A seeded ID number is found; a search after it that finds nothing empties the list, so no
     * row of the search before is left to tap.
     */
    @Test
    public void searchFindingNothingEmptiesTheList() throws Exception {
        ZLFollowUpSearchPersonActivity search = Robolectric.buildActivity(ZLFollowUpSearchPersonActivity.class,
                new Intent().putExtra("trackInterviewType", CommonInfo.FollowUpType.DIABETES)).setup().get();
        EditText query = (EditText) search.findViewById(R.id.name_idcard_et);
        final RecyclerView persons = (RecyclerView) search.findViewById(R.id.name_serch_recyclerview);
        // The search first runs with a seeded ID number, so a row exists to be cleared later.
        query.setText("510104195707075676");
        search.findViewById(R.id.name_idcard_serch_tv).performClick();
        waitFor(() -> findText(persons, "周桂兰") != null);
        assertNotNull(findText(persons, "周桂兰"));
        query.setText("查无此人");
        search.findViewById(R.id.name_idcard_serch_tv).performClick();
        // Waits for both the no_person toast and the row's removal, so the assertion after it
        // cannot see a stale list.
        waitFor(() -> search.getString(R.string.no_person).equals(ShadowToast.getTextOfLatestToast())
                && findText(persons, "周桂兰") == null);
        assertNull(findText(persons, "周桂兰"));
    }

    @Test
    public void diabetesFollowUpIsSubmittedAndReadBack() throws Exception {
        // The search is skipped: a resident with only an id and a name is put straight into the
        // "followUpPersonInfo" extra.
        ZLPersonInfo resident = new ZLPersonInfo();
        resident.setPersonId("ZP5001");
        resident.setName("周桂兰");
        Intent formIntent = new Intent().putExtra("trackInterviewType", CommonInfo.FollowUpType.DIABETES)
                .putExtra("followUpPersonInfo", resident);
        final ZLFullFormFollowupActivity form = Robolectric.buildActivity(ZLFullFormFollowupActivity.class, formIntent).setup().get();
        waitFor(() -> ((TextView) form.findViewById(R.id.followup_count_tv)).getText().length() > 0);
        fillRequired(form, "58", "55");
        pickFirst(form, R.id.dorsal_pulse_beat_irv);
        ((TIItemDoubleTextView) form.findViewById(R.id.main_food_idtv)).setContent(new String[]{"250", "200"});
        ((TIItemTextView) form.findViewById(R.id.fasting_blood_glucose_itv)).setContent("6.8");
        pickFirst(form, R.id.low_blood_sugar_reactions_irv);
        form.getFunctionView().performClick();
        waitFor(form::isFinishing);

        @SuppressWarnings("unchecked")
        Map<String, Object> saved = (Map<String, Object>) server.store().table("zlDbFollowUps").get(0).get("record");
        assertEquals("ZP5001", saved.get("personId"));
        assertEquals("6.8", saved.get("glu"));
        // "stapleDailyGrams" holds the first value of the main-food pair, 250; the second, 200, is
        // not checked.
        assertEquals("250", saved.get("stapleDailyGrams"));
        assertTrue(form.isFinishing());

        final ZLFullFormFollowupActivity again = Robolectric.buildActivity(ZLFullFormFollowupActivity.class, formIntent).setup().get();
        waitFor(() -> ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent().length() > 0);
        assertEquals("58", ((TIItemTextView) again.findViewById(R.id.weight_itv)).getContent());
    }
}
