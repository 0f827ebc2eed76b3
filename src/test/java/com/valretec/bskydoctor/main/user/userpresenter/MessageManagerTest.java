/*
 * Tests MessageManager against the in-memory IM, with a NimSdkInitializer observing messages the
 * way the home screen does. The test object registers on the default EventBus and collects two
 * kinds of common event. Message changes arrive as lists of UserMsgMode, and recent-contact query
 * results arrive as lists of objects. Sending a message and receiving one are then checked through
 * these collected events and through the unread total.
 */
package com.valretec.bskydoctor.main.user.userpresenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.valretec.bskydoctor.main.NimSdkInitializer;
import com.valretec.bskydoctor.main.user.mode.BaseEventInterface;
import com.valretec.bskydoctor.main.user.mode.UserMsgMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages through MessageManager and the IM, as the home screen observes them (NimSdkInitializer).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    private static final String DOCTOR = "13800000001";
    private static final String RESIDENT = "13900000002";

    /**
     * Gets one list per observed change event, so the tests count entries to see how many events
     * fired.
     */
    private final List<List<UserMsgMode>> changes = new ArrayList<>();
    /**
     * Gets one list per recent-contacts result: its first element is the success flag and its
     * second is the list of RecentContact.
     */
    private final List<List<Object>> recentResults = new ArrayList<>();
    private NimSdkInitializer initializer;

    /**
     * CommonEvent values are enum constants carrying a payload through getObject, so they are
     * matched by identity.
     */
    @Subscribe
    @SuppressWarnings("unchecked")
    public void onEvent(BaseEventInterface.CommonEvent event) {
        if (event == BaseEventInterface.CommonEvent.MSG_OBSERBER) {
            changes.add((List<UserMsgMode>) event.getObject());
        } else if (event == BaseEventInterface.CommonEvent.REQUEST_RECENT_CONTACTS) {
            recentResults.add((List<Object>) event.getObject());
        }
    }

    @Before
    public void setUp() {
        LocalIm.get().registerUser(RESIDENT, "张三", GenderEnum.MALE, RESIDENT, null, "{\"professionType\":\"2\"}");
        NIMClient.getService(AuthService.class).login(new LoginInfo(DOCTOR, "token"));
        // Registers before observing starts, so no event posted by the initializer is missed.
        EventBus.getDefault().register(this);
        initializer = new NimSdkInitializer(RuntimeEnvironment.getApplication());
        initializer.observeMessages(true);
    }

    @After
    public void tearDown() {
        initializer.observeMessages(false);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void sentMessageReachesTheObserverAndTheRecentSessions() {
        MessageManager manager = new MessageManager();
        manager.sendTextMessage(RESIDENT, SessionTypeEnum.P2P, "您好");

        // The change arrives without any idling, right after the send call, with an unread count
        // of 0 because the doctor sent it.
        assertEquals(1, changes.size());
        assertEquals("您好", changes.get(0).get(0).getContent());
        assertEquals(0, changes.get(0).get(0).getUnreadCount());

        manager.queryRecentContacts2(false, false);
        // The recent-contacts answer comes through the main looper, so the looper is idled before
        // the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, recentResults.size());
        assertEquals(Boolean.TRUE, recentResults.get(0).get(0));
        RecentContact recent = ((List<RecentContact>) recentResults.get(0).get(1)).get(0);
        assertEquals(RESIDENT, recent.getContactId());
        assertEquals("您好", recent.getContent());
    }

    @Test
    public void replyFromTheResidentCountsAsUnread() {
        // deliver returns true once the IM accepts the message; it shows up as one change from the
        // resident with an unread count of 1, and the manager's total matches.
        assertTrue(LocalIm.get().deliver(RESIDENT, DOCTOR, SessionTypeEnum.P2P, "医生您好"));

        UserMsgMode change = changes.get(0).get(0);
        assertEquals(RESIDENT, change.getFromAccount());
        assertEquals("医生您好", change.getContent());
        assertEquals(1, change.getUnreadCount());
        assertEquals(1, new MessageManager().getTotalUnreadCount2());
    }
}
