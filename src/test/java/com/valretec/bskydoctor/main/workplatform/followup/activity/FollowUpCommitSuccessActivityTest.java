/*
 * Checks the add-friend button on the submit-success screen against a test server and a local IM
 * backend. setUp starts the server, registers one IM account and logs the doctor in before any
 * screen is built, so each test starts logged in with that account already present. Each test
 * opens the screen with a resident's id card, name and person id, then taps the button. It waits
 * for the screen to finish itself, then reads the latest toast and the friend list.
 */
package com.valretec.bskydoctor.main.workplatform.followup.activity;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * After a submit: the resident whose real name is verified is added as the doctor's IM friend;
 * one without a verified phone is not.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpCommitSuccessActivityTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own server and store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = FollowupTestSupport.startServer("scwjw");
        // The account id registered here is the one both tests look for in the friend list
        // afterwards.
        LocalIm.get().registerUser("13800001001", "张建国", GenderEnum.MALE, "13800001001", null, null);
        // Logs in as the doctor's account, so the FriendService reads in the tests are for that
        // user.
        NIMClient.getService(AuthService.class).login(new LoginInfo("13800000001", "token"));
    }

    @After
    public void tearDown() {
        FollowupTestSupport.stopServer(server);
    }

    /** The id card of an archived resident (the stand-in's residents). */
    private String cardOf(String personId) {
        // Finds the row whose ID column matches in the server's residents table and returns its
        // CardID as text, so the card number comes from the server's own data. A CardID of null
        // would become the text "null", while a missing row throws on get.
        return String.valueOf(server.store().find("residents", "ID", personId).get("CardID"));
    }

    private FollowUpCommitSuccessActivity open(String idCard, String name, String personId) {
        // Builds the screen with its four extras and runs it through create, start and resume
        // before returning it; SourceRecID is fixed because neither test checks it.
        return Robolectric.buildActivity(FollowUpCommitSuccessActivity.class, new Intent()
                .putExtra("idCardNnmber", idCard).putExtra("userName", name)
                .putExtra("personId", personId).putExtra("SourceRecID", "R1")).setup().get();
    }

    @Test
    public void verifiedResidentIsAddedAsFriend() throws Exception {
        final FollowUpCommitSuccessActivity success = open(cardOf("P1001"), "张建国", "P1001");
        success.findViewById(R.id.ti_add_friend_btn).performClick();
        // The tap's outcome is asynchronous, so the test polls until the screen finishes before
        // reading the toast.
        waitFor(success::isFinishing);

        assertEquals("已添加为好友", ShadowToast.getTextOfLatestToast());
        assertTrue(NIMClient.getService(FriendService.class).isMyFriend("13800001001"));
    }

    @Test
    public void residentWithoutVerifiedPhoneIsNotAdded() throws Exception {
        final FollowUpCommitSuccessActivity success = open(cardOf("P1003"), "王小明", "P1003");
        success.findViewById(R.id.ti_add_friend_btn).performClick();
        waitFor(success::isFinishing);

        assertEquals("该居民尚未注册，无法添加好友", ShadowToast.getTextOfLatestToast());
        // Reads the whole account list rather than isMyFriend, to show nothing was added under the
        // account registered in setUp.
        assertFalse(NIMClient.getService(FriendService.class).getFriendAccounts().contains("13800001001"));
    }
}
