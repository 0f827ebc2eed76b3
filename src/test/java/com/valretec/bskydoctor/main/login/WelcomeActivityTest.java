/*
 * Drives WelcomeActivity from a plain launch under Robolectric, against an in-process StubServer
 * that is started anew for each test. A first launch shows the banner and leaves key material in
 * UserPrefs. For a later launch, loginOnce first signs a doctor in through DoctorApi and
 * UserPrefs. That launch must then log in on its own and open MainActivity, or fall back to
 * LoginActivity when the server refuses the stored login mark or a tablet's authorization code.
 * Two more tests cover a mandatory update dialog and a denied permission, and both end the
 * launcher without starting another screen.
 */
package com.valretec.bskydoctor.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.api.DoctorApi;
import com.valretec.bskydoctor.main.MainActivity;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import server.StubServer;

/**
 * The launcher as the program starts it: first launch (banner, key exchange, then the login
 * screen), the automatic login of a later launch, and its failure and permission paths.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StartTestSupport.startServer();
    }

    @After
    public void tearDown() {
        StartTestSupport.stopServer(server);
    }

    /** Logs the doctor in as the login screen does: stores the login mark and the phone. */
    private void loginOnce(String phone) throws Exception {
        // A bare activity, used only as the Context that DoctorApi needs.
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A single-slot array lets the callback lambda store its answer. A non-null slot means the
        // callback ran, so a null answer would only end the wait at the 10-second limit.
        final Object[] done = new Object[1];
        new DoctorApi(host).loginByPassword(phone, "123456", data -> done[0] = data);
        StartTestSupport.waitFor(() -> done[0] != null);
        // The phone and the not-first flag are set by hand, as the login screen does, so that the
        // next launch takes the automatic-login path.
        UserPrefs.setPhoneNumber(host, phone);
        UserPrefs.setIsFirst(host, "false");
    }

    @Test
    public void firstLaunchShowsTheBannerAndSkipOpensTheLoginScreen() throws Exception {
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final View banner = welcome.findViewById(R.id.welcome_banner_vp);
        // The banner appears only after the launch's asynchronous steps, so it is awaited instead
        // of checked at once.
        StartTestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.close_tv).getVisibility());
        assertEquals(View.GONE, welcome.findViewById(R.id.welcome_iv).getVisibility());
        // The launch itself switches the first-launch flag to "false".
        assertEquals("false", UserPrefs.getIsFirst(welcome));
        // the key exchange: a new data key, sent to the server under its public key
        assertEquals(16, UserPrefs.getNewCek(welcome).length());
        // The random cek must not be empty, and the stored public key must equal the one held by
        // the server.
        assertFalse(TextUtils.isEmpty(UserPrefs.getRandomCek(welcome)));
        assertEquals(server.store().value("publicKey"), UserPrefs.getPublicKey(welcome));

        // Skipping the banner starts LoginActivity and finishes the launcher.
        welcome.findViewById(R.id.close_tv).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterLaunchLogsInAutomaticallyWithTheStoredMarkAndPhone() throws Exception {
        loginOnce("13800000001");
        // The session count is taken before the launch, so the +1 below shows that the automatic
        // login opened exactly one new session.
        int sessions = server.store().table("sessions").size();

        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A later launch shows the welcome image at once, before any answer arrives.
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.welcome_iv).getVisibility());
        StartTestSupport.waitFor(() -> welcome.isFinishing());

        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(sessions + 1, server.store().table("sessions").size());
    }

    @Test
    public void automaticLoginWithAnOutdatedMarkOpensTheLoginScreenWithThePhone() throws Exception {
        loginOnce("13800000001");
        // the account has since logged in on another device: the stored mark is no longer current
        server.store().find("doctors", "phone", "13800000001").put("loginMark", "another-device");

        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartTestSupport.waitFor(() -> welcome.isFinishing());

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The refused launch passes the stored phone on, so the login screen can pre-fill it.
        assertEquals("13800000001", next.getStringExtra("phone"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void onATabletAStoredAuthorizationCodeIsRefusedAndLeadsBackToLogin() throws Exception {
        loginOnce("13800000001");
        // The code is stored on the application, where the launcher reads it.
        UserPrefs.setAuthorizationCode(RuntimeEnvironment.getApplication(), "ANY-CODE-1234");

        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        StartTestSupport.waitFor(() -> "设备未授权".equals(ShadowToast.getTextOfLatestToast()));

        // The refused code also leads to the login screen.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra("phone"));
        // A second read returns null, so the launcher started exactly one screen.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aNewerMandatoryVersionShowsTheUpdateDialogAndClosingItEndsTheLauncher() throws Exception {
        // Adds a version row marked mandatory for client type "1", which the launch's version
        // check finds.
        server.store().add("appVersions", Store.rec("clientType", "1", "versionNum", "V9.9.9",
                "versionDesc", "修复已知问题", "downloadUrl", "", "mandatoryUpdate", "1"));
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits for both the dialog and the banner, so the skip click below reaches a banner that
        // is showing.
        StartTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && welcome.findViewById(R.id.welcome_banner_vp).getVisibility() == View.VISIBLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V9.9.9", ((TextView) dialog.findViewById(R.id.version_name_tv)).getText().toString());

        welcome.findViewById(R.id.close_tv).performClick(); // skipping waits for the dialog
        // While the dialog is open, skipping neither starts the login screen nor ends the
        // launcher.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        // Cancelling the mandatory update ends the launcher. settle lets the finish run on the
        // looper before the checks.
        dialog.findViewById(R.id.cancel_btn).performClick();
        StartTestSupport.settle();
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void deniedPermissionsEndTheLauncher() throws Exception {
        // Only this permission is denied, while startServer has granted the others.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The launcher asks for permissions at once. Robolectric records the request as a started
        // intent with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).getNextStartedActivity().getAction());
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};
        // Delivers the permission answer by hand, because no system dialog runs under Robolectric.
        // The third of the three permissions is reported as denied.
        welcome.onRequestPermissionsResult(10000, perms, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("您关闭了所需权限，程序自动退出", ShadowToast.getTextOfLatestToast());
        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
