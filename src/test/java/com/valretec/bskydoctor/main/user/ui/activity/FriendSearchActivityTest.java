/*
 * Tests the friend search screen against a stub server, reaching it the way a user does. The user
 * tab's add button opens a dialog, and that dialog's add-friend entry starts the search activity;
 * the recorded intent is then built into a real activity. The search helper types a query, clicks
 * search and polls until the result list holds the expected number of rows. That polling gives the
 * asynchronous server reply and any follow-up page load time to land. Each test gets a fresh
 * server from setUp, and tearDown stops it.
 */
package com.valretec.bskydoctor.main.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.user.ui.fragment.UserMainFragment;
import com.valretec.bskydoctor.view.ImageRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;

/**
 * "Add a friend" from the user tab's "+" dialog: the server search of doctors and residents, paged, and a
 * hit opening the profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendSearchActivityTest {
    /**
     * A fresh server for each test keeps records added by one test, such as the paging test's
     * residents, out of the others.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.start();
    }

    @After
    public void tearDown() {
        ServerSupport.stop(server);
    }

    /**
     * Builds the whole chain from the user tab to the search screen, so the intent carries
     * whatever extras the dialog sets. A bare FragmentActivity hosts the tab, and the tab is given
     * a radio button before it is attached.
     */
    private FriendSearchActivity openFromUserTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserMainFragment tab = new UserMainFragment();
        tab.setRadioButton(new ImageRadioButton(host));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.iv_add).performClick();
        // getLatestDialog returns the dialog the add button has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_add_friend).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into the activity here.
        return Robolectric.buildActivity(FriendSearchActivity.class, intent).setup().get();
    }

    /**
     * Returns the result list as soon as it holds at least expected rows, or after at most 100
     * rounds of 50 ms (about 5 s). It does not fail on timeout, so callers assert the count
     * themselves.
     */
    private ListView search(FriendSearchActivity activity, String text, int expected) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_search_friend)).setText(text);
        activity.findViewById(R.id.tv_search).performClick();
        ListView list = activity.findViewById(R.id.lv_search_result);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < expected; i++) {
            // The sleep lets the server reply arrive on its background thread; idleMainLooper then
            // runs the UI update posted from it.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // lay the rows out as the screen does: the list's scroll listener sees which rows are in view
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            // A 1080x1920 layout makes the list create its row views, so the end-of-list check can
            // see the last row and ask for the next page.
            list.layout(0, 0, 1080, 1920);
        }
        return list;
    }

    @Test
    public void doctorsAndResidentsFoundByNameAndAHitOpensTheProfile() throws Exception {
        FriendSearchActivity activity = openFromUserTab();
        // The query matches one doctor and one resident, and the doctor comes first, as the rows
        // checked at positions 0 and 1 show.
        ListView list = search(activity, "张", 2);
        assertEquals(2, list.getAdapter().getCount());
        View doctor = list.getAdapter().getView(0, null, list);
        assertEquals("张医生", ((TextView) doctor.findViewById(R.id.tv_friend_name)).getText().toString());
        View resident = list.getAdapter().getView(1, null, list);
        assertEquals("张建国", ((TextView) resident.findViewById(R.id.tv_friend_name)).getText().toString());

        // Position 1 with id 1 picks the resident row; the profile intent carries that resident's
        // phone number as the account extra.
        list.performItemClick(resident, 1, 1);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImPersionProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("13800001001", profile.getStringExtra("account"));
    }

    @Test
    public void reachingTheEndLoadsTheNextPage() throws Exception {
        // Twelve extra residents share one name prefix, with ids T1..T12 and phone numbers from
        // 13700000001 to 13700000012, so the search below matches exactly these.
        for (int i = 1; i <= 12; i++) {
            server.store().add("residents", Store.rec("ID", "T" + i, "Name", "测试居民" + i,
                    "PersonTel", String.valueOf(13700000000L + i)));
        }
        FriendSearchActivity activity = openFromUserTab();
        ListView list = search(activity, "测试居民", 12);
        // the first page fills fewer rows than the screen holds, so its end is in view at once
        assertEquals(12, list.getAdapter().getCount());
        // Row 11 holds the twelfth resident, so the rows keep the order in which the residents
        // were added.
        assertEquals("测试居民12", ((TextView) list.getAdapter().getView(11, null, list)
                .findViewById(R.id.tv_friend_name)).getText().toString());
    }

    @Test
    public void emptySearchAsksForNameOrPhone() {
        FriendSearchActivity activity = openFromUserTab();
        // Clicking search with the field left empty shows a toast asking for a name or phone
        // number; idling the main looper lets the toast be posted.
        activity.findViewById(R.id.tv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入姓名或手机号", ShadowToast.getTextOfLatestToast());
    }
}
