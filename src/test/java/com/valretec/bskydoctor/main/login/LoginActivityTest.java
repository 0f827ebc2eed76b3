/*
 * Drives LoginActivity under Robolectric against an in-process StubServer, which StartTestSupport
 * starts before each test and stops after it. Each test opens the screen with a "phone" extra,
 * fills the ClearEditText fields and clicks login. It then runs the main looper through
 * StartTestSupport.waitFor until the activity finishes or an expected toast appears. A successful
 * login is checked on the next started activity, on the values the login left in UserPrefs, and on
 * the built home screen. A refusal is checked by the absence of a next activity and of rows in the
 * server's "sessions" table.
 */
package com.valretec.bskydoctor.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.bskydoctor.view.ClearEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/**
 * The login screen as the splash opens it (extra "phone"): password and SMS-code login into the
 * home screen's four tabs, a refused password, and the tablet gate.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A new server for each test: it is assigned in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the server on a free port (port 0), points the app at it through the bsky.server
        // system property, and grants the storage and phone-state permissions.
        server = StartTestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Clears the bsky.server property before stopping the server, so no later code is pointed
        // at the stopped server's URL.
        StartTestSupport.stopServer(server);
    }

    /**
     * setup() takes the activity through create, start and resume. The first test's field
     * assertion shows that the phone input is pre-filled from the "phone" extra.
     */
    private LoginActivity open(String phone) {
        Intent intent = new Intent().putExtra("phone", phone);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static ClearEditText field(LoginActivity a, int id) {
        return (ClearEditText) a.findViewById(id);
    }

    @Test
    public void passwordLoginOpensTheHomeScreenWithItsFourTabs() throws Exception {
        final LoginActivity login = open("13800000001");
        assertEquals("13800000001", field(login, R.id.clear_et_phone).getInputText());
        field(login, R.id.clear_et_pwd).setInputText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The click only sends the request, so the looper runs until the activity finishes.
        // waitFor gives up after about 10 seconds without throwing, and the assertions below then
        // fail instead.
        StartTestSupport.waitFor(() -> login.isFinishing());

        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // read only once.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", UserPrefs.getPhoneNumber(login));
        assertEquals("张医生", UserPrefs.getDoctorName(login));

        // The home screen is built from the very intent the login started, so it receives the same
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.BottomGroup);
        assertEquals(4, tabs.getChildCount());
        String[] labels = {"工作台", "用户", "工具", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((RadioButton) tabs.getChildAt(i)).getText().toString());
        }
        // The first tab must be checked as soon as the home screen opens.
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
        // Runs the looper for about 600 ms so that requests sent by the new home screen can answer
        // before tearDown stops the server.
        StartTestSupport.settle();
    }

    @Test
    public void smsCodeLoginUsesTheCodeTheServerSent() throws Exception {
        final LoginActivity login = open("13800000002");
        ((RadioButton) login.findViewById(R.id.rb_login_sms)).setChecked(true);
        final Button send = (Button) login.findViewById(R.id.get_verification_btn);
        send.performClick();
        // The button turning into its countdown text shows that the send request has been
        // answered. The code is read from the server afterwards.
        StartTestSupport.waitFor(() -> send.getText().toString().endsWith("秒后重发"));
        assertTrue(send.getText().toString().endsWith("秒后重发"));

        // Uses the code the server generated and stored in smsCodes, so the test works with
        // whatever code the server creates.
        field(login, R.id.clear_et_sms_code).setInputText(
                (String) server.store().find("smsCodes", "phone", "13800000002").get("code"));
        login.findViewById(R.id.btn_login).performClick();
        StartTestSupport.waitFor(() -> login.isFinishing());

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("李医生", UserPrefs.getDoctorName(login));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
        final LoginActivity login = open("13800000001");
        field(login, R.id.clear_et_pwd).setInputText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // Waits for the server's refusal to appear as a toast, not for the screen to finish.
        StartTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // An empty "sessions" table shows that the refused login opened no session on the server.
        assertEquals(0, server.store().table("sessions").size());
    }

    @Test
    public void emptyPasswordIsNotSentAsAnAutomaticLogin() throws Exception {
        LoginActivity login = open("13800000001");
        // No password is typed, so the screen refuses before any request is made. settle is used
        // because there is no answer to wait for.
        login.findViewById(R.id.btn_login).performClick();
        StartTestSupport.settle();

        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No session was created, so the empty field never reached the server as a login.
        assertEquals(0, server.store().table("sessions").size());
    }

    /**
     * The qualifiers make Robolectric report an xlarge landscape screen, and on that screen a
     * successful login starts PadAuthorizedActivity instead of MainActivity.
     */
    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void onATabletTheAuthorizationCodeIsAskedAndTheStandInRefusesIt() throws Exception {
        final LoginActivity login = open("13800000001");
        field(login, R.id.clear_et_pwd).setInputText("123456");
        login.findViewById(R.id.btn_login).performClick();
        StartTestSupport.waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PadAuthorizedActivity.class.getName(), next.getComponent().getClassName());

        final PadAuthorizedActivity pad = Robolectric.buildActivity(PadAuthorizedActivity.class, next).setup().get();
        ((ClearEditText) pad.findViewById(R.id.clear_et_authorization_code)).setInputText("ANY-CODE-1234");
        // Any code typed here gets the refusal toast from the server.
        pad.findViewById(R.id.btn_authorize).performClick();
        StartTestSupport.waitFor(() -> "设备未授权".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("设备未授权", ShadowToast.getTextOfLatestToast());
        // After the refusal the pad screen starts nothing and stores no authorization code.
        assertNull(shadowOf(pad).getNextStartedActivity());
        assertEquals("", UserPrefs.getAuthorizationCode(pad));
    }
}
