/*
 * Tests the follow-up home screen: a tap on today's cell of the month calendar and the overdue
 * button are each checked by the FollowUpListActivity intent they start. Plans are added to the
 * server's store through FollowupTestSupport.plan before the screen is built, so its first
 * requests can see them. tapToday turns today's date into touch coordinates on a 700x600
 * MonthDateView.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.daysFromToday;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.findText;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.plan;
import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;
import com.valretec.bskydoctor.util.DateUtil;
import com.valretec.bskydoctor.view.MonthDateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import server.StubServer;

/**
 * The follow-up home: the calendar of the month's plans and the overdue link.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // FollowupTestSupport.startServer starts the server, stores the system type "scwjw" in
        // UserPrefs along with the doctor's ids, and turns encryption off.
        server = FollowupTestSupport.startServer("scwjw");
    }

    @After
    public void tearDown() {
        FollowupTestSupport.stopServer(server);
    }

    @Test
    public void tappingADayWithPlansOpensThatDaysList() throws Exception {
        Calendar now = Calendar.getInstance();
        final int day = now.get(Calendar.DAY_OF_MONTH);
        // Formats today as year-month-day with zero padding. Calendar.MONTH is zero-based, hence
        // the +1.
        final String today = String.format("%d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day);
        // The plan is dated today so that today's cell has a count, and status 06001001 is passed
        // as given.
        plan(server, "张建国", today, "06001001");
        final FollowUpActivity activity = Robolectric.buildActivity(FollowUpActivity.class, new Intent()).setup().get();

        // a day cell only opens the list once the month's counts have come in
        waitFor(() -> {
            // Tapped again on every poll because a tap made before the counts arrive opens
            // nothing. peek leaves the intent in place for getNextStartedActivity below.
            tapToday(activity);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FollowUpListActivity.class.getName(), started.getComponent().getClassName());
        // The list is opened for the tapped day, passed as trackInterviewDate in the same format
        // as the plan's followDate.
        assertEquals(today, started.getStringExtra("trackInterviewDate"));
    }

    @Test
    public void tappingADayWhoseCountsNeverCameOpensNothing() throws Exception {
        FollowupTestSupport.stopServer(server); // the month's counts never arrive
        FollowUpActivity activity = Robolectric.buildActivity(FollowUpActivity.class, new Intent()).setup().get();

        // A single tap right away, without waitFor, so no reply could have been handled.
        tapToday(activity);

        // null means that no activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Lays the month out at 700x600 and taps today's cell. */
    private static void tapToday(FollowUpActivity activity) {
        Calendar now = Calendar.getInstance();
        MonthDateView month = (MonthDateView) activity.findViewById(R.id.monthDateView);
        // Sizes, lays out and draws the view at 700x600, the size the cell coordinates below are
        // computed for.
        month.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        month.layout(0, 0, 700, 600);
        month.draw(new Canvas(Bitmap.createBitmap(700, 600, Bitmap.Config.ARGB_8888)));
        // index counts cells from the top-left, offset by DateUtil's first weekday minus one. For
        // example, first weekday 3 and day 10 give 2 + 9 = 11.
        int index = DateUtil.getFirstWeekday(now.get(Calendar.YEAR), now.get(Calendar.MONTH)) - 1
                + now.get(Calendar.DAY_OF_MONTH) - 1;
        int rows = DateUtil.getWeekCount(now.get(Calendar.YEAR), now.get(Calendar.MONTH));
        // Seven 100 px columns span the 700 px width. Index 11 falls in column 4, so x = 450, the
        // centre of that cell.
        float x = (index % 7) * 100 + 50;
        // Row height is 600 / rows in integer division. With 5 rows it is 120, so index 11, in row
        // 1, gives y = 120 + 60 = 180.
        float y = (index / 7) * (600 / rows) + (600 / rows) / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make up the tap the view handles.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void overdueLinkListsTheUnfinishedPlansOfPastDays() throws Exception {
        // Two plans three days back that differ only in status, and one plan two days ahead with
        // the first plan's status.
        plan(server, "王德明", daysFromToday(-3), "06001001");
        plan(server, "李秀英", daysFromToday(-3), "06001002");
        plan(server, "张建国", daysFromToday(2), "06001001");
        FollowUpActivity activity = Robolectric.buildActivity(FollowUpActivity.class, new Intent()).setup().get();

        // The overdue button answers performClick, unlike the calendar cell.
        activity.findViewById(R.id.ti_overdue_interview_btn).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FollowUpListActivity.class.getName(), started.getComponent().getClassName());
        // The recorded intent is built into a real list screen, whose rows load asynchronously.
        final FollowUpListActivity list = Robolectric.buildActivity(FollowUpListActivity.class, started).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.track_interview_rl);
        waitFor(() -> findText(rows, "王德明") != null);
        assertNotNull(findText(rows, "王德明"));
        // Of the three plans, only the past plan with status 06001001 is listed. The other past
        // plan's status and the future plan's date both keep those plans out.
        assertNull(findText(rows, "李秀英"));
        assertNull(findText(rows, "张建国"));
    }
}
