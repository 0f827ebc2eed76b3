/*
 * Tests the home screen that the login screen opens after a password login against the server from
 * StartTestSupport. setUp fills in the phone and password fields, clicks login, waits until the
 * login activity finishes, and then builds MainActivity from the intent the login screen started,
 * so the home screen sees the same signed-in state the app would. One test sends key-up events for
 * back and checks that the confirmation dialog's cancel button keeps the screen while its confirm
 * button finishes it. The other test passes picked contacts to onActivityResult: an empty list
 * gives a refusal toast, and one contact gives a success toast.
 */
package com.valretec.bskydoctor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.login.LoginActivity;
import com.valretec.bskydoctor.view.ClearEditText;
import com.valretec.bskydoctor.main.login.StartTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.StubServer;

/**
 * The home screen after login: back asks before leaving, and the contacts picked for a new
 * discussion group come back here to create it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.startServer();
        // signed in through the login screen, which also logs into the IM
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((ClearEditText) login.findViewById(R.id.clear_et_phone)).setInputText("13800000001");
        ((ClearEditText) login.findViewById(R.id.clear_et_pwd)).setInputText("123456");
        // The login runs asynchronously, so the wait below is what lets the click's request
        // complete.
        login.findViewById(R.id.btn_login).performClick();
        StartTestSupport.waitFor(() -> login.isFinishing());
        // getNextStartedActivity returns the intent the login screen started, which carries what
        // MainActivity is given after login.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        StartTestSupport.settle();
        // Shows that the home screen, once settled, accepted the session and did not close itself.
        assertFalse(main.isFinishing());
    }

    @After
    public void tearDown() {
        StartTestSupport.stopServer(server);
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() {
        // Back is delivered to onKeyUp as a key-up event, which is where the screen reacts to it.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定退出应用吗？", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the main looper so the click's effects apply before the dialog and activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void pickedContactsBecomeADiscussionGroupAndNoneIsRefused() {
        // Request code 1 with RESULT_OK and the RESULT_DATA list is the shape the picker's result
        // takes; an empty list is refused with a toast.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA", new ArrayList<String>()));
        assertEquals("请选择至少一个联系人！", ShadowToast.getTextOfLatestToast());

        // A single contact is enough to create the group.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putStringArrayListExtra("RESULT_DATA",
                new ArrayList<>(Arrays.asList("13800000002"))));
        assertEquals("创建讨论组成功", ShadowToast.getTextOfLatestToast());
    }
}
