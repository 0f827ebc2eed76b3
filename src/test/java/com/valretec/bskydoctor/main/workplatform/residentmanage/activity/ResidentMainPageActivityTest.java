/*
 * Opens a resident's main page from the resident list against the stub server and checks its
 * cards: signing team and period, hypertension follow-ups, and the next traditional-medicine date.
 * It also checks the health card button. With a phone, applying sets healthCardState to 2 in the
 * store, switches the button text and opens an H5 page. Without a phone, a dialog appears and the
 * state stays as it was.
 */
package com.valretec.bskydoctor.main.workplatform.residentmanage.activity;

import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.openMainPageFromList;
import static com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;
import com.valretec.bskydoctor.main.workplatform.fast_archiving.ArchiveTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResidentMainPageActivityTest {

    private StubServer server;
    /**
     * Used to build expected text from resources, so the checks follow the resource strings.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = ArchiveTestSupport.startServer("scwjw");
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ArchiveTestSupport.stopServer(server);
    }

    /**
     * A wrong id or a non-TextView fails with an exception, not an assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mainPageShowsTheFollowupSignAndTcmCards() throws Exception {
        // Today in the page's yyyy-MM-dd form, so the seeded follow-up is the latest and its date
        // matches whatever day the test runs.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // One follow-up for this resident makes the card's count 1 and its latest date today.
        server.store().add("hyFollowUps", Store.rec("id", "HF1", "personId", "P1001", "date", today,
                "record", Store.rec("cmHyper", Store.rec("followUpDate", today, "nextFollowUpDate", today))));
        ResidentMainPageActivity page = openMainPageFromList("张建国");
        assertEquals("张建国", text(page.getWindow().getDecorView(), R.id.name_tv));

        View signed = page.findViewById(R.id.signed_view);
        waitFor(() -> text(signed, R.id.sign_team_tv).length() > 0);
        assertEquals("少城家庭医生一队", text(signed, R.id.sign_team_tv));
        // The period is the start and end dates joined by the R.string.to text.
        assertEquals("2024-01-01" + context.getString(R.string.to) + "2024-12-31", text(signed, R.id.sign_due_date_tv));

        View hy = page.findViewById(R.id.hy_followup_fdv);
        // The follow-up card is opened by its title, and its count and date fill in later, hence
        // the wait.
        hy.findViewById(R.id.followup_title_layout).performClick();
        waitFor(() -> text(hy, R.id.followup_count_tv).length() > 0 && text(hy, R.id.recent_followup_date_tv).length() > 0);
        assertEquals("1" + context.getString(R.string.mFollowUpTimesTv), text(hy, R.id.followup_count_tv));
        assertEquals(today, text(hy, R.id.recent_followup_date_tv));

        View tcm = page.findViewById(R.id.tc_health_view);
        waitFor(() -> text(tcm, R.id.tc_health_doctor_tv).length() > 0);
        assertEquals("2024-07-02", text(tcm, R.id.tc_health_next_date_tv));
    }

    @Test
    public void healthCardIsAppliedForAndTheSigningPageOpens() throws Exception {
        ResidentMainPageActivity page = openMainPageFromList("李秀英");
        assertEquals(context.getString(R.string.go_to_apply), text(page.getWindow().getDecorView(), R.id.healthy_card_action_tv));
        page.findViewById(R.id.healthy_card_action_tv).performClick();
        // The store change shows the apply call reached the server, and the started activity shows
        // the page moved on to activation. Peek leaves that intent for the read below.
        waitFor(() -> "2".equals(server.store().find("residents", "ID", "P1002").get("healthCardState")));
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(context.getString(R.string.apply_healthy_card_success), ShadowToast.getTextOfLatestToast());
        assertEquals(context.getString(R.string.go_to_activation), text(page.getWindow().getDecorView(), R.id.healthy_card_action_tv));
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("URL").contains("&userId="));
    }

    @Test
    public void residentWithNoHealthCardStateCanStillApplyForTheCard() throws Exception {
        // Removing the key checks that a resident with no healthCardState is still offered the
        // apply action.
        server.store().find("residents", "ID", "P1002").remove("healthCardState");
        ResidentMainPageActivity page = openMainPageFromList("李秀英");
        assertEquals(context.getString(R.string.go_to_apply), text(page.getWindow().getDecorView(), R.id.healthy_card_action_tv));
        page.findViewById(R.id.healthy_card_action_tv).performClick();
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("2", server.store().find("residents", "ID", "P1002").get("healthCardState"));
        assertEquals(context.getString(R.string.go_to_activation), text(page.getWindow().getDecorView(), R.id.healthy_card_action_tv));
        Intent h5 = shadowOf(page).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
    }

    @Test
    public void residentWithoutPhoneIsAskedToCompleteTheArchive() throws Exception {
        // This resident has no phone, so the click stops at a dialog asking for it.
        ResidentMainPageActivity page = openMainPageFromList("王小明");
        page.findViewById(R.id.healthy_card_action_tv).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(String.format(context.getString(R.string.lack_info_detail), context.getString(R.string.phone_way)),
                shadowOf(dialog).getMessage().toString());
        // The state is still 1, so no apply request changed it.
        assertEquals("1", server.store().find("residents", "ID", "P1003").get("healthCardState"));
    }
}
