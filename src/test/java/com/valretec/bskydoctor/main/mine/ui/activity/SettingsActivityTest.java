/*
 * Walks from the mine tab to settings and then through "about us" and logout, with a stub server
 * holding the login session. setUp logs in with one phone number and stores the same number in
 * UserPrefs, and logout later hands that number to the login screen. The logout part reads the
 * token before the click and confirms the server has a session for it. After the activity
 * finishes, it checks that the session is gone and that the stored token and login mark are both
 * empty strings.
 */
package com.valretec.bskydoctor.main.mine.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.main.mine.MineTestSupport;
import com.valretec.bskydoctor.main.mine.ui.fragment.MineFragment;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/**
 * Settings, reached from the last row of the mine tab: "about us" shows the version, and logout
 * ends the server session, clears the stored login and goes back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = MineTestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        MineTestSupport.login("13800000001");
        UserPrefs.setPhoneNumber(app, "13800000001");
    }

    @After
    public void tearDown() {
        MineTestSupport.stopServer(server);
    }

    @Test
    public void aboutShowsTheVersionAndLogoutGoesBackToTheLoginScreen() throws Exception {
        MineFragment mine = MineTestSupport.showFragment(new MineFragment());
        ListView rows = (ListView) mine.getView().findViewById(R.id.mine_function_listview);
        // income, orders, prescription, the public-health account, settings
        assertEquals(5, rows.getAdapter().getCount());
        // Position 4 is the last of the five rows, the settings row.
        rows.performItemClick(null, 4, 4);
        Intent toSettings = shadowOf(mine.getActivity()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();

        settings.findViewById(R.id.about_us_rl).performClick();
        Intent toAbout = shadowOf(settings).getNextStartedActivity();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, toAbout).setup().get();
        // The expected text is built from the installed package's versionName, so it follows
        // whatever version the build declares.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("版本号：" + version, ((TextView) about.findViewById(R.id.app_code_tv)).getText().toString());

        // The token is captured before logout, because logout clears the stored value that
        // identifies the session.
        String token = UserPrefs.getToken(app);
        assertNotNull(server.store().find("sessions", "token", token));
        settings.findViewById(R.id.logout_btn).performClick();
        // Logout goes through the server asynchronously, and the activity finishing is the sign
        // that it has completed.
        MineTestSupport.waitFor(settings::isFinishing);

        Intent toLogin = shadowOf(settings).getNextStartedActivity();
        assertEquals("com.valretec.bskydoctor.main.login.LoginActivity", toLogin.getComponent().getClassName());
        assertEquals("13800000001", toLogin.getStringExtra("phone"));
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so pressing back on the login screen
        // cannot return to the signed-in screens.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(server.store().find("sessions", "token", token));
        assertEquals("", UserPrefs.getToken(app));
        assertEquals("", UserPrefs.getLoginMark(app));
    }
}
