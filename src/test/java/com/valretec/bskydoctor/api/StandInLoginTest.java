package com.valretec.bskydoctor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import server.StubServer;

/**
 * The password login of DoctorApi against the stand-in server (started in-process, reached through
 * bsky.server): the account the server issues a session to is stored where the screens read it,
 * and the licence request that the login sends is refused, leaving no data key.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInLoginTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ServerSupport.stop(server);
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        ServerSupport.waitFor(done);
    }

    @Test
    public void passwordLoginStoresTheIssuedSessionAndTheLicenceStaysRefused() throws Exception {
        final Object[] result = new Object[1];
        final String[] licence = new String[3];
        DoctorApi api = new DoctorApi(activity);
        api.setErrorListener((code, errorCode, errorMsg) -> {
            if (code == 10001) {
                licence[0] = String.valueOf(code);
                licence[1] = errorCode;
                licence[2] = errorMsg;
            }
        });

        api.loginByPassword("13800000001", "123456", data -> result[0] = data);
        waitFor(() -> result[0] != null && licence[0] != null && !UserPrefs.getUserGwId(activity).isEmpty());

        // the token stored is the session the server opened, and the callback gets its IM token
        Map<String, Object> session = server.store().find("sessions", "token", UserPrefs.getToken(activity));
        assertNotNull(session);
        assertEquals(session.get("accToken"), result[0]);
        Map<String, Object> doctor = server.store().find("doctors", "phone", "13800000001");
        assertEquals("1", UserPrefs.getUserId(activity));
        assertEquals("张医生", UserPrefs.getDoctorName(activity));
        assertEquals("1001", UserPrefs.getOrganizationId(activity));
        assertEquals("510105", UserPrefs.getRegionCode(activity));
        assertEquals("scwjw", UserPrefs.getServerSystemType(activity));
        assertEquals(doctor.get("loginMark"), UserPrefs.getLoginMark(activity));
        assertEquals("3", UserPrefs.getVerifyRegistriesStatus(activity));
        // status "3" fetched the public-health account
        assertEquals("E1001", UserPrefs.getUserGwId(activity));
        assertEquals("zhangys", UserPrefs.getDoctorGWAccount(activity));
        // the licence was refused: reported under its request code, and no data key stored
        assertEquals(Arrays.asList("10001", "403", "未授权"), Arrays.asList(licence));
        assertEquals("", UserPrefs.getCek(activity));
    }
}
