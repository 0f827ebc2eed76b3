/*
 * Exercises the day-list screen against the test server. setUp stores three plans for tomorrow,
 * all with status 06001001, opens the screen for that date and waits until the rows show. Tests
 * act on rows found by resident name, wait for the list to change, then read the plan maps kept
 * from setUp. Those asserts depend on the store updating the same map objects. One test stops the
 * server before opening a second screen, to check that the finish-all button does nothing while no
 * plans have loaded.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.daysFromToday;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.findText;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.plan;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.entity.FollowUpPlan;
import com.valretec.bskydoctor.main.CommonInfo;
import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.StubServer;

/**
 * A day's plans, as the calendar opens them: reschedule and delete a plan, start one, finish them
 * all at once.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpListActivityTest {

    private StubServer server;
    /**
     * Tomorrow as year-month-day separated by dashes, the layout the date split in the first test
     * relies on.
     */
    private final String day = daysFromToday(1);
    /**
     * The stored plan maps returned by plan(), kept so tests can read fields the screen's actions
     * change on the server.
     */
    private Map<String, Object> zhang, li, wang;
    private FollowUpListActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = FollowupTestSupport.startServer("scwjw");
        zhang = plan(server, "张建国", day, "06001001");
        li = plan(server, "李秀英", day, "06001001");
        wang = plan(server, "王德明", day, "06001001");
        activity = Robolectric.buildActivity(FollowUpListActivity.class,
                new Intent().putExtra("trackInterviewDate", day)).setup().get();
        rows = (RecyclerView) activity.findViewById(R.id.track_interview_rl);
        // Waiting for one name is taken as the list having loaded; row() is only called after
        // this.
        waitFor(() -> findText(rows, "李秀英") != null);
    }

    @After
    public void tearDown() {
        FollowupTestSupport.stopServer(server);
    }

    /**
     * Climbs from the text view holding the name up to the list's direct child, the whole row, so
     * buttons inside it can be found by id. It throws NullPointerException if the name is not on
     * screen.
     */
    private View row(String name) {
        View v = findText(rows, name);
        while (v.getParent() != rows) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void aPlanIsRescheduledAndAnotherDeleted() throws Exception {
        row("李秀英").findViewById(R.id.ti_plan_ti_modify).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] later = daysFromToday(8).split("-");
        // DatePickerDialog months count from 0, so a month part of 3 in the text is passed as 2.
        picker.updateDate(Integer.parseInt(later[0]), Integer.parseInt(later[1]) - 1, Integer.parseInt(later[2]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The rescheduled plan drops out of this day's list, which shows the change has gone
        // through before followDate is read.
        waitFor(() -> findText(rows, "李秀英") == null);
        assertEquals(daysFromToday(8), li.get("followDate"));

        row("王德明").findViewById(R.id.ti_delete_iv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> findText(rows, "王德明") == null);
        // Deleting removes the plan from the store entirely, while the first plan, left alone,
        // keeps its date.
        assertNull(server.store().find("followUpPlans", "planId", wang.get("planId")));
        assertEquals(day, zhang.get("followDate"));
    }

    @Test
    public void oneKeyFinishCompletesTheDaysPlans() throws Exception {
        assertEquals("一键完成", activity.getFunctionView().getText().toString());
        activity.getFunctionView().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for any row to show the completed label, then checks that all three statuses moved
        // from 06001001 to 06001002 with today as the completion date.
        waitFor(() -> findText(rows, "已完成") != null);

        assertEquals("06001002", zhang.get("status"));
        assertEquals("06001002", li.get("status"));
        assertEquals("06001002", wang.get("status"));
        assertEquals(FollowupTestSupport.today(), zhang.get("completeDate"));
    }
    @Test
    public void oneKeyFinishTappedBeforeThePlansArriveDoesNothing() throws Exception {
        // With the server down the list never fills, so the finish-all tap meets an empty list.
        FollowupTestSupport.stopServer(server); // the plans never arrive
        FollowUpListActivity offline = Robolectric.buildActivity(FollowUpListActivity.class,
                new Intent().putExtra("trackInterviewDate", day)).setup().get();

        offline.getFunctionView().performClick();

        // Neither a confirm dialog nor the screen closing follows the tap.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(offline.isFinishing());
    }

    @Test
    public void startOpensTheFullFormForThePlan() throws Exception {
        row("李秀英").findViewById(R.id.ti_start_ti_btn).performClick();

        // Start only launches the full form, carrying the plan's type and the plan itself. The
        // plan ids are compared as text.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullFormFollowUpActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CommonInfo.FollowUpType.DIABETES, started.getSerializableExtra("trackInterviewType"));
        assertEquals(String.valueOf(li.get("planId")),
                String.valueOf(((FollowUpPlan) started.getSerializableExtra("followUpPlan")).getPlanId()));
    }
}
