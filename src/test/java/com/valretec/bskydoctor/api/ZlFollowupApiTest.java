/*
 * Tests ZlFollowupApi's binding of an sczl account against a server that FollowupTestSupport
 * starts for that system. The order of calls matters: registerDoctor binds the account, and only a
 * later verifyRegistry copies the account's identity and organisation fields into UserPrefs. For
 * an account the server does not know, register reports 11001 and verify reports 11002. In that
 * case nothing is stored, so the gw user id stays empty.
 */
package com.valretec.bskydoctor.api;

import static com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.valretec.bskydoctor.main.workplatform.followup.FollowupTestSupport;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import server.StubServer;

/**
 * The sczl account binding: registering an account binds it, and verifying stores the account's
 * fields where the screens read them; without a binding verify reports 11002, which opens the
 * binding screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ZlFollowupApiTest {

    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = FollowupTestSupport.startServer("sczl");
        // the requester answers on the UI thread of the activity that calls it
        context = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared before each test so the refused case can show that verify stored nothing, since
        // "" is the value it asserts.
        UserPrefs.setUserGwId(context, "");
    }

    @After
    public void tearDown() {
        FollowupTestSupport.stopServer(server);
    }

    @Test
    public void boundAccountIsVerifiedIntoThePrefs() throws Exception {
        final Object[] result = new Object[2];
        ZlFollowupApi api = new ZlFollowupApi(context);
        api.registerDoctor("zl_liu", data -> result[0] = data);
        waitFor(() -> result[0] != null);
        // Started only after register's callback has arrived, so the binding already exists when
        // verify asks for it.
        api.verifyRegistry(data -> result[1] = data, false);
        waitFor(() -> result[1] != null);

        assertEquals("success", result[0]);
        assertEquals("zl_liu", UserPrefs.getDoctorGWAccount(context));
        assertEquals("Z4001", UserPrefs.getUserGwId(context));
        assertEquals("刘医生", UserPrefs.getDoctorGWName(context));
        assertEquals("O4001", UserPrefs.getOrganizationGwId(context));
        assertEquals("锦江区社区卫生服务中心", UserPrefs.getOrganizationGWName(context));
    }

    @Test
    public void unboundOrUnknownAccountIsRefused() throws Exception {
        final Object[] result = new Object[1];
        final int[] error = new int[1];
        ZlFollowupApi api = new ZlFollowupApi(context);
        api.setErrorListener((code, errorCode, errorMsg) -> error[0] = code);
        api.registerDoctor("nobody", data -> result[0] = data);
        // error[0] starts at the int default 0, so any reported code ends this wait.
        waitFor(() -> error[0] != 0);
        assertEquals(11001, error[0]);

        api.verifyRegistry(data -> result[0] = data, false);
        // The wait names 11002 because error[0] still holds register's 11001, which would end a
        // plain non-zero check at once.
        waitFor(() -> error[0] == 11002);
        assertEquals(11002, error[0]);
        assertNull(result[0]);
        assertEquals("", UserPrefs.getUserGwId(context));
    }
}
