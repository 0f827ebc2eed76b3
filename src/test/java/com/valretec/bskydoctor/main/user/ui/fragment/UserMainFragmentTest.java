/*
 * Tests the user tab (UserMainFragment) against the in-memory IM, with two residents registered
 * and the doctor logged in. showUserTab builds the tab the way the home screen does, including a
 * NimSdkInitializer that observes messages, so IM events reach the tab. tearDown turns that
 * observation off before destroying the host. The tests cover recent sessions with unread badges
 * and reading a session on open, and a discussion group created from the add dialog through the
 * contact selector. They also cover the local friend search bar. The group test starts its own
 * stub server and points the app at it through a system property.
 */
package com.valretec.bskydoctor.main.user.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.main.NimSdkInitializer;
import com.valretec.bskydoctor.main.user.ui.activity.ImPersionProfileActivity;
import com.valretec.bskydoctor.main.user.ui.activity.SerchFirendActivity;
import com.valretec.bskydoctor.main.user.userpresenter.MessageManager;
import com.valretec.bskydoctor.view.ImageRadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The user tab (second tab of the home screen) over the in-memory IM: recent sessions with their unread
 * counts, and a discussion group created from the "+" dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMainFragmentTest {
    private static final String DOCTOR = "13800000001";
    private static final String WANG = "13900000011";
    private static final String LI = "13900000012";

    /**
     * Stays null unless showUserTab ran; tearDown uses it to decide whether there is an observer
     * and a host to clean up.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private UserMainFragment fragment;
    private ImageRadioButton tabButton;
    private NimSdkInitializer im;

    @Before
    public void setUp() {
        LocalIm.get().registerUser(WANG, "王五", GenderEnum.MALE, WANG, null, "{\"professionType\":\"2\",\"age\":\"60\"}");
        LocalIm.get().registerUser(LI, "李四", GenderEnum.FEMALE, LI, null, "{\"professionType\":\"2\",\"age\":\"45\"}");
        NIMClient.getService(AuthService.class).login(new LoginInfo(DOCTOR, "token"));
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Stops observing before the host is destroyed, so the IM keeps no observer tied to a
            // destroyed activity.
            im.observeMessages(false);
            controller.destroy();
        }
    }

    /** The tab as MainActivity shows it: its radio button set by the pager, the IM observed by the activity. */
    private void showUserTab() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        im = new NimSdkInitializer(host);
        im.observeMessages(true);
        tabButton = new ImageRadioButton(host);
        fragment = new UserMainFragment();
        // The radio button is set before the fragment is attached; the tests read the tab's unread
        // total back from it through getHasMsgNum.
        fragment.setRadioButton(tabButton);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs anything the tab posted to the main looper while being attached.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the RecyclerView out at 1080x1920 so it creates its child views, then returns the first
     * child whose name text matches. It throws AssertionError when no laid-out child matches.
     */
    private View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.tv_item_name)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void recentSessionsShowLastMessageAndUnreadCount() {
        // This message arrives before the tab exists, so the tab must show it from its first load
        // rather than from an observed change.
        LocalIm.get().deliver(WANG, DOCTOR, SessionTypeEnum.P2P, "医生您好");
        showUserTab();
        // one more arrives while the tab is shown, and the doctor writes to another resident
        LocalIm.get().deliver(WANG, DOCTOR, SessionTypeEnum.P2P, "血压有点高");
        // The doctor's own outgoing message opens a second session, which has no unread count.
        new MessageManager().sendTextMessage(LI, SessionTypeEnum.P2P, "明天来复诊");
        // Gives 300 ms of looper time for the refreshes posted after these events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecyclerView list = fragment.getView().findViewById(R.id.rv_recent_contacts);
        assertEquals(2, list.getAdapter().getItemCount());
        View wang = row(list, "王五");
        assertEquals("血压有点高", ((TextView) wang.findViewById(R.id.tv_latest_msg)).getText().toString());
        TextView badge = wang.findViewById(R.id.tv_item_msg_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts both incoming messages, the one sent before the tab opened and the one
        // sent after.
        assertEquals("2", badge.getText().toString());
        View li = row(list, "李四");
        assertEquals("明天来复诊", ((TextView) li.findViewById(R.id.tv_latest_msg)).getText().toString());
        // The badge of a session with nothing unread is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, li.findViewById(R.id.tv_item_msg_num).getVisibility());
        // The tab button's total equals the one unread session's count of 2.
        assertEquals(2, tabButton.getHasMsgNum());

        // opening the session reads it
        wang.performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        // Building MessageActivity from the intent reads the session, and the tab button's total
        // drops to 0 once that change is observed.
        Robolectric.buildActivity(MessageActivity.class, chat).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(0, tabButton.getHasMsgNum());
    }

    @Test
    public void groupCreatedFromTwoFriendsIsListed() throws Exception {
        FriendService friends = NIMClient.getService(FriendService.class);
        // Two friends make the two choices the contact selector is expected to list.
        friends.addFriend(new AddFriendData(WANG, VerifyType.DIRECT_ADD, ""));
        friends.addFriend(new AddFriendData(LI, VerifyType.DIRECT_ADD, ""));
        // Port 0 lets the server take a free port; the property pointing at it is cleared in
        // finally, so later tests do not see it.
        server.StubServer stub = server.StubServer.start(0);
        System.setProperty("bsky.server", stub.url());
        try {
            // the home screen, whose second tab is the user tab
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity home = main.get();
            shadowOf(Looper.getMainLooper()).idle();
            UserMainFragment tab = null;
            // Finds the user tab among the home screen's fragments.
            for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserMainFragment) {
                    tab = (UserMainFragment) f;
                }
            }

            tab.getView().findViewById(R.id.iv_add).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.tv_add_group).performClick();
            // The dialog is dismissed before the selector starts.
            assertTrue(!dialog.isShowing());
            org.robolectric.shadows.ShadowActivity.IntentForResult selector = shadowOf(home).getNextStartedActivityForResult();
            // The selector is started for a result from the host activity, with the fragment's
            // request code.
            assertEquals(UserMainFragment.REQUEST_CONTACT_SELECT, selector.requestCode);

            ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, selector.intent).setup().get();
            // The selector's views are reached by position under the content root: the list is the
            // second child and the confirm button is the third.
            ViewGroup root = (ViewGroup) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
            ListView choices = (ListView) root.getChildAt(1);
            assertEquals(2, choices.getAdapter().getCount());
            choices.setItemChecked(0, true);
            choices.setItemChecked(1, true);
            ((Button) root.getChildAt(2)).performClick();
            // Robolectric does not deliver activity results by itself, so the selector's result
            // code and intent are passed to the home screen by hand.
            shadowOf(home).receiveResult(selector.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

            // Creating the team opens its chat.
            Intent teamChat = shadowOf(home).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), teamChat.getComponent().getClassName());

            tab.getView().findViewById(R.id.rb_tab_group).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView groups = tab.getView().findViewById(R.id.lv_groups);
            assertEquals(1, groups.getAdapter().getCount());
            View group = groups.getAdapter().getView(0, null, groups);
            String name = ((TextView) group.findViewById(R.id.tv_group_name)).getText().toString();
            // The group name is built from the two residents' names, and the count of 3 includes
            // the doctor.
            assertTrue(name, name.contains("王五") && name.contains("李四"));
            assertEquals("3人", ((TextView) group.findViewById(R.id.tv_group_count)).getText().toString());
            // Destroyed inside try, so the property is cleared and the server stopped in finally
            // even when an assertion fails.
            main.destroy();
        } finally {
            System.clearProperty("bsky.server");
            stub.stop();
        }
    }

    @Test
    public void searchBarFindsAFriendByNameAndOpensTheProfile() {
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(WANG, VerifyType.DIRECT_ADD, ""));
        NIMClient.getService(FriendService.class).addFriend(new AddFriendData(LI, VerifyType.DIRECT_ADD, ""));
        showUserTab();

        fragment.getView().findViewById(R.id.serch_rl).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        SerchFirendActivity search = Robolectric.buildActivity(SerchFirendActivity.class, intent).setup().get();
        ((android.widget.EditText) search.findViewById(R.id.serch_edt)).setText("王");
        ListView found = search.findViewById(R.id.serch_people_rv);
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("王五", found.getAdapter().getItem(0));

        // The click passes no row view; position 0 picks the only match, and the profile intent
        // gets that friend's account.
        found.performItemClick(null, 0, 0);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(ImPersionProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(WANG, profile.getStringExtra("account"));
    }
}
