/*
 * Tests the work platform fragment, the home screen's first tab, against a stub server started
 * through WorkplatTestSupport with a system type, "scwjw" or "sczl". Each test calls open, which
 * starts the server and attaches the fragment to a bare host. The fragment loads its header
 * counts, unread badge, tile grid and work reminders asynchronously, so the tests wait with
 * waitFor before reading them. Tiles are tapped with touch events, and started activities are read
 * from the host's shadow, which records them. Under scwjw a tile checks the account's verify
 * status and region, and under sczl a tile needs a registry entry before it opens.
 */
package com.valretec.bskydoctor.main.workplatform;

import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.rows;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.startServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.stopServer;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.text;
import static com.valretec.bskydoctor.main.workplatform.WorkplatTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.login.GWAuditActivity;
import com.valretec.bskydoctor.main.login.ZLAuditActivity;
import com.valretec.bskydoctor.main.tool.ui.avtivity.H5Activity;
import com.valretec.bskydoctor.main.workplatform.diagnosis_record.activity.DiagnosisTreatmentRecordActivity;
import com.valretec.bskydoctor.main.workplatform.followup.activity.FollowUpActivity;
import com.valretec.bskydoctor.main.workplatform.mail.MailActivity;
import com.valretec.bskydoctor.main.workplatform.ncdfile.activity.NcdBookActivity;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkPlatformFragmentTest {

    /** Tile positions: ids 1..11 in order, the service log (id 0) last. */
    private static final int FOLLOW_UP = 1;
    /**
     * These are child positions in the laid-out grid, as tapTile counts them.
     */
    private static final int NCD_FILE = 7;
    private static final int DIAGNOSIS_RECORD = 9;

    private StubServer server;
    private FragmentActivity host;
    private WorkPlatformFragment fragment;

    @After
    public void tearDown() {
        stopServer(server);
    }

    /** The first tab of MainActivity, in a plain host activity. */
    private void open(String systemType) throws Exception {
        server = startServer(systemType);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new WorkPlatformFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    /**
     * Taps the tile at the given child position with a down and then an up event at (1,1), so the
     * tap goes through the view's touch handling.
     */
    private void tapTile(int position) throws Exception {
        final RecyclerView grid = (RecyclerView) view(R.id.workplatform_recycleview);
        View tile = rows(grid).get(position);
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private Intent waitStarted() throws Exception {
        final ShadowActivity shadow = shadowOf(host);
        final Intent[] started = new Intent[1];
        // Polls until the host records a started activity; the one-element array carries the
        // intent out of the lambda, which can only capture effectively final locals. Each call
        // uses up one recorded intent, so consecutive taps each get their own.
        waitFor(() -> (started[0] = shadow.getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        return started[0];
    }

    /** Header counts and unread badge from the server; the badge follows the mailbox's answer. */
    @Test
    public void statisticsBadgeAndMailReturn() throws Exception {
        open("scwjw");
        int signed = 0;
        // The expected count comes from the server's own resident table: residents with
        // ResponsibilityID E1001 and IsSign "1".
        for (Map<String, Object> p : server.store().table("residents")) {
            if ("E1001".equals(Store.str(p.get("ResponsibilityID"))) && "1".equals(Store.str(p.get("IsSign")))) {
                signed++;
            }
        }
        final String expected = String.valueOf(signed);
        waitFor(() -> expected.equals(text(fragment.getView(), R.id.signed_user_number)));
        assertEquals(expected, text(fragment.getView(), R.id.signed_user_number));
        assertEquals("青羊区少城街道社区卫生服务中心", text(fragment.getView(), R.id.textview_title));
        final BGABadgeImageView badge = (BGABadgeImageView) view(R.id.message_count_view);
        waitFor(() -> badge.isShowBadge());
        // The badge shows the unread count the stub mailbox starts with, 3.
        assertEquals("3", badge.getBadgeViewHelper().getBadgeText());

        view(R.id.message_count_view).performClick();
        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(MailActivity.class.getName(), mail.getComponent().getClassName());
        // The mail screen returns with request code 11010 and messageCount 0, and the badge is
        // hidden at once.
        shadowOf(host).receiveResult(mail, 11010, new Intent().putExtra("messageCount", Integer.valueOf(0)));
        assertFalse(badge.isShowBadge());

        view(R.id.signed_layout).performClick();
        // The signed-residents page opens asynchronously, so it is waited for rather than read
        // straight away.
        Intent h5 = waitStarted();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("URL").contains("type=signList"));
        assertEquals("签约居民", h5.getStringExtra("TITLETEXT"));
    }

    /** The unread badge dragged away is hidden, and the messages are said to be cleared. */
    @Test
    public void badgeDraggedAwayIsCleared() throws Exception {
        open("scwjw");
        final BGABadgeImageView badge = (BGABadgeImageView) view(R.id.message_count_view);
        waitFor(() -> badge.isShowBadge());
        // Draws the badge once into a bitmap of its own size, so the rectangle read next holds the
        // badge's drawn position.
        badge.draw(new Canvas(Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888)));
        RectF rect = badge.getBadgeViewHelper().getBadgeRectF();
        float x = rect.centerX();
        float y = rect.centerY();
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Drags 400 px left and 600 px down from the badge's centre and releases there, which the
        // test expects to dismiss the badge.
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 400, y + 600, 0));
        badge.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - 400, y + 600, 0));
        // Two seconds of looper time let the dismissal finish before the badge and the toast are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(badge.isShowBadge());
        assertEquals("清空消息", ShadowToast.getTextOfLatestToast());
    }

    /** A cancelled permission request (no answers) is a denial: the scanner does not open. */
    @Test
    public void cancelledPermissionRequestDoesNotOpenScanner() throws Exception {
        open("scwjw");
        view(R.id.qrcode_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        // Clears earlier started activities, so the null check sees only what the permission
        // result starts.
        shadowOf(host).clearNextStartedActivities();
        // An empty grant array, as a cancelled request returns, must count as a denial: nothing
        // starts and a toast is shown.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[0]);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertEquals("您关闭了所需权限，该功能无法使用", ShadowToast.getTextOfLatestToast());
    }

    /** The hospital chooser under the title: the picked hospital becomes the title. */
    @Test
    public void hospitalChooserSetsTitle() throws Exception {
        open("scwjw");
        view(R.id.team_select_button).performClick();
        // The chooser opens in a PopupWindow; its wheel starts on the hospital checked here, and
        // confirming it unchanged sets the title.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("苏坡卫生院", ((WheelView) popup.findViewById(R.id.hospital_wheel)).getSeletedItem());
        popup.findViewById(R.id.confirm_text).performClick();
        assertEquals("苏坡卫生院", text(fragment.getView(), R.id.textview_title));
    }

    /** scwjw: a verified account opens the tile's screen, and the grid shows the work-reminder dot. */
    @Test
    public void gwTileOpensItsScreen() throws Exception {
        open("scwjw");
        // An unfinished reminder for doctor E1001 makes the seventh laid-out tile show its dot
        // once the asynchronous reminder check runs.
        server.store().add("workReminders", Store.rec("doctorId", "E1001", "done", "0"));
        final RecyclerView grid = (RecyclerView) view(R.id.workplatform_recycleview);
        waitFor(() -> rows(grid).get(6).findViewById(R.id.has_thing_img).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rows(grid).get(6).findViewById(R.id.has_thing_img).getVisibility());

        tapTile(DIAGNOSIS_RECORD);
        assertEquals(DiagnosisTreatmentRecordActivity.class.getName(), waitStarted().getComponent().getClassName());
        tapTile(NCD_FILE);
        assertEquals(NcdBookActivity.class.getName(), waitStarted().getComponent().getClassName());
    }

    /** scwjw: a failed binding or another region sends the doctor to bind the account again. */
    @Test
    public void gwAccountNotVerifiedOpensBinding() throws Exception {
        open("scwjw");
        // the start-up checks (verify status, then the PHIS account and the counts) end first
        waitFor(() -> !"-".equals(text(fragment.getView(), R.id.signed_user_number)));
        Map<String, Object> doctor = server.store().find("doctors", "userId", "1");
        // Verify status "5" leads to the binding-failed toast; status "3" with stored region code
        // 510104 leads to the region-mismatch toast.
        doctor.put("verifyStatus", "5");
        tapTile(DIAGNOSIS_RECORD);
        assertEquals(GWAuditActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals("公卫账号绑定失败，请重新绑定", ShadowToast.getTextOfLatestToast());

        doctor.put("verifyStatus", "3");
        UserPrefs.setRegionCode(RuntimeEnvironment.getApplication(), "510104");
        tapTile(DIAGNOSIS_RECORD);
        assertEquals(GWAuditActivity.class.getName(), waitStarted().getComponent().getClassName());
        assertEquals("公卫账号所属区域不符，请重新绑定", ShadowToast.getTextOfLatestToast());
    }

    /** sczl: an unbound doctor is sent to bind the ZL account; once bound the tile opens. */
    @Test
    public void zlTileNeedsRegistry() throws Exception {
        open("sczl");
        tapTile(FOLLOW_UP);
        Intent audit = waitStarted();
        assertEquals(ZLAuditActivity.class.getName(), audit.getComponent().getClassName());
        // The default passed here is true, so a false result shows the extra was really set to
        // false for a first binding.
        assertFalse(audit.getBooleanExtra("isUpdate", true));

        // Registering the first ZL staff account for user 1 binds the doctor, so the same tile
        // then opens its screen.
        String account = Store.str(server.store().table("zlStaff").get(0).get("account"));
        server.store().add("zlRegistries", Store.rec("userId", "1", "account", account));
        tapTile(FOLLOW_UP);
        assertEquals(FollowUpActivity.class.getName(), waitStarted().getComponent().getClassName());

        tapTile(DIAGNOSIS_RECORD);
        // Under sczl the diagnosis record tile only shows a not-yet-open toast.
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
