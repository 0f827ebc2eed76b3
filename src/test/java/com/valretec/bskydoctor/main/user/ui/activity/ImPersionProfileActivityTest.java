/*
 * Tests the resident profile screen over the in-memory IM (LocalIm) and a stub server. setUp
 * registers one resident in the IM with an extension JSON holding profession type, age and an id
 * number, then logs in as the doctor. openProfile reaches the profile through the contact list's
 * avatar listener and waits until the crowd tag chooser has loaded. One test adds the resident as
 * a friend with a tag and an alias, then checks the contacts list. Another deletes an existing
 * friend through a confirm dialog, and a third reads an existing friend's tag back under another
 * server system type.
 */
package com.valretec.bskydoctor.main.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.user.ui.fragment.UserMainFragment;
import com.valretec.bskydoctor.view.ImageRadioButton;
import com.valretec.utilkit.lib.view.FlowTagLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.StubServer;

/**
 * A resident's profile, opened as the contact list's avatar click opens it: adding the resident as a
 * friend with a crowd tag and an alias, then finding the friend in the contacts under the alias' letter.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPersionProfileActivityTest {
    /**
     * The account logged in for every test; WANG is the resident whose profile each test opens.
     */
    private static final String DOCTOR = "13800000001";
    private static final String WANG = "13900000011";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.start();
        // The age "60" in this extension is what the profile and the contact row show as the age
        // label asserted below.
        LocalIm.get().registerUser(WANG, "王五", GenderEnum.MALE, WANG, null,
                "{\"professionType\":\"2\",\"age\":\"60\",\"idcard\":\"510105196001011234\"}");
        // Logs in as the doctor, so the friend and message calls in the tests are made as that
        // account.
        NIMClient.getService(AuthService.class).login(new LoginInfo(DOCTOR, "token"));
    }

    @After
    public void tearDown() {
        ServerSupport.stop(server);
    }

    /**
     * Goes through the avatar click listener held by the IM UI kit, so the test uses the same
     * intent a contact row builds.
     */
    private ImPersionProfileActivity openProfile(String account) throws InterruptedException {
        // the avatar click listener that NimSdkInitializer.initUiKit set up, as a contact row calls it
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NimUIKitImpl.getContactEventListener().onAvatarClick(caller, account);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ImPersionProfileActivity activity = Robolectric.buildActivity(ImPersionProfileActivity.class, intent).setup().get();
        FlowTagLayout crowd = activity.findViewById(R.id.flow_tag_crowd);
        // Polls up to 100 times, 50 ms apart, until the crowd tag layout has an adapter with at
        // least one tag. It returns after about 5 s even if no tag has arrived.
        for (int i = 0; i < 100 && (crowd.getAdapter() == null || crowd.getAdapter().getCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /**
     * Reads the text of the TextView with the given id under root. A missing view throws
     * NullPointerException, and a view of another type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void residentAddedWithTagAndAliasIsListedByLetter() throws Exception {
        ImPersionProfileActivity activity = openProfile(WANG);
        assertEquals("王五", text(activity.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("60岁", text(activity.getWindow().getDecorView(), R.id.tv_age));

        // a resident needs a crowd tag first
        activity.findViewById(R.id.tv_add_or_send_msg).performClick();
        // The first add attempt is refused with a toast while no crowd tag is chosen, and no
        // friendship is created.
        assertEquals("请设置标签", ShadowToast.getTextOfLatestToast());
        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(WANG));

        // Opens the tag panel; the tag is then found by its visible text rather than by position,
        // so a change in the dictionary's order does not move the click.
        activity.findViewById(R.id.rl_lable).performClick();
        FlowTagLayout crowd = activity.findViewById(R.id.flow_tag_crowd);
        int diabetes = -1;
        for (int i = 0; i < crowd.getChildCount(); i++) {
            if ("糖尿病".equals(text(crowd.getChildAt(i), R.id.tv_flow_tag_utilkit))) {
                diabetes = i;
            }
        }
        crowd.getChildAt(diabetes).performClick();
        // Confirming the choice hides the tag panel again.
        activity.findViewById(R.id.tv_confirm).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_lable_layout).getVisibility());

        // The alias is entered through the remark panel before adding, so the friend is created
        // with it.
        activity.findViewById(R.id.rl_remark).performClick();
        ((EditText) activity.findViewById(R.id.et_remark)).setText("老王");
        activity.findViewById(R.id.tv_save_alias).performClick();

        // With a tag and an alias set, the same button now adds the friend.
        activity.findViewById(R.id.tv_add_or_send_msg).performClick();

        FriendService friends = NIMClient.getService(FriendService.class);
        assertTrue(friends.isMyFriend(WANG));
        Friend friend = friends.getFriendByAccount(WANG);
        assertEquals("老王", friend.getAlias());
        // The chosen tag is stored in the friend's extension under userLabel as the dictionary id
        // "16".
        assertEquals("16", friend.getExtension().get("userLabel"));
        List<IMMessage> chat = LocalIm.get().messagesOf(WANG, SessionTypeEnum.P2P);
        // Adding also puts a greeting into the P2P session, which is read here as the session's
        // last message.
        assertEquals("我们已经是好友了，现在可以开始聊天了", chat.get(chat.size() - 1).getContent());
        // After adding, the screen opens the chat with the new friend and finishes itself.
        assertEquals(MessageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the contacts tab lists the friend under "L" (老王)
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserMainFragment tab = new UserMainFragment();
        tab.setRadioButton(new ImageRadioButton(host));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(R.id.rb_mail_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView contacts = tab.getView().findViewById(R.id.lv_contacts);
        assertEquals(2, contacts.getAdapter().getCount());
        assertEquals("L", ((LabelItem) contacts.getAdapter().getItem(0)).getText());
        View row = contacts.getAdapter().getView(1, null, contacts);
        assertEquals("老王", text(row, R.id.tv_item_name));
        assertEquals("60岁", text(row, R.id.tv_item_age));
    }

    @Test
    public void friendDeletedAfterConfirm() throws Exception {
        // The friendship exists before the profile opens, so the screen shows the send-message
        // label and the delete button instead of the add flow.
        NIMClient.getService(FriendService.class).addFriend(
                new com.netease.nimlib.sdk.friend.model.AddFriendData(WANG, com.netease.nimlib.sdk.friend.constant.VerifyType.DIRECT_ADD, ""));
        ImPersionProfileActivity activity = openProfile(WANG);
        assertEquals("发消息", text(activity.getWindow().getDecorView(), R.id.tv_add_or_send_msg));
        View delete = activity.findViewById(R.id.tv_delete_friend);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // The delete button asks for confirmation in an AlertDialog, and the test presses its
        // positive button.
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the deletion's callback; after it the friendship is gone and the screen is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(NIMClient.getService(FriendService.class).isMyFriend(WANG));
        assertTrue(activity.isFinishing());
    }
    @Test
    public void friendsTagShownFromCachedDictionaryOnOtherServers() throws Exception {
        FriendService friends = NIMClient.getService(FriendService.class);
        friends.addFriend(new com.netease.nimlib.sdk.friend.model.AddFriendData(WANG,
                com.netease.nimlib.sdk.friend.constant.VerifyType.DIRECT_ADD, ""));
        // Writes the tag id straight into the friend's extension, in the form the add flow stores
        // it.
        java.util.Map<com.netease.nimlib.sdk.friend.constant.FriendFieldEnum, Object> fields = new java.util.HashMap<>();
        java.util.Map<String, Object> extension = new java.util.HashMap<>();
        extension.put("userLabel", "16");
        fields.put(com.netease.nimlib.sdk.friend.constant.FriendFieldEnum.EXTENSION, extension);
        friends.updateFriendFields(WANG, fields);
        // Switches the stored server system type to "sczl" before either profile visit.
        com.valretec.bskydoctor.util.UserPrefs.setServerSystemType(org.robolectric.RuntimeEnvironment.getApplication(), "sczl");

        // The first visit is finished at once, so the second one is a separate instance built from
        // a new intent.
        openProfile(WANG).finish();
        // the second time the crowd tags come from the cached dictionary
        ImPersionProfileActivity again = openProfile(WANG);
        FlowTagLayout labels = again.findViewById(R.id.flow_tag_label);
        // The one stored id is shown as one label, with the text of the matching crowd tag.
        assertEquals(1, labels.getAdapter().getCount());
        assertEquals("糖尿病", String.valueOf(labels.getAdapter().getItem(0)));
    }
}
