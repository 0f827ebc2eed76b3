package com.valretec.bskydoctor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DoctorApi over HttpRequester against a local server standing in for api.health.example (reached
 * through the bsky.server setting): the response envelope, its error paths, and the login handler
 * storing the account where the screens read it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorApiTest {

    private HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> posted = new ConcurrentHashMap<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                for (int n; (n = body.read(buf)) != -1; ) in.write(buf, 0, n);
            }
            posted.put(path, URLDecoder.decode(in.toString("UTF-8"), "UTF-8"));
            String answer = answers.get(path);
            byte[] bytes = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("bsky.server", "http://127.0.0.1:" + server.getAddress().getPort());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserPrefs.setIsNeedEncryption(activity, "false");
    }

    @After
    public void tearDown() {
        System.clearProperty("bsky.server");
        server.stop(0);
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginStoresTheAccountWhereTheScreensReadIt() throws Exception {
        answers.put("/bsky-app/doctor/v1/doctorPwdLogin", "{\"code\":\"200\",\"msg\":\"\",\"data\":{"
                + "\"regCode\":\"R1\",\"professionType\":\"1\",\"token\":\"tk-1\",\"userId\":\"42\","
                + "\"realName\":\"王医生\",\"organizationId\":\"org-1\",\"organizationName\":\"青羊社区卫生服务中心\","
                + "\"divisionCode\":\"510105\",\"verifyRegistriesStatus\":\"3\",\"sysType\":\"\","
                + "\"loginMark\":\"lm-1\",\"accToken\":\"acc-9\"}}");
        answers.put("/bsky-app/auth/license", "{\"code\":\"403\",\"msg\":\"未授权\",\"data\":\"\"}");
        answers.put("/bsky-app/phis/verify/status", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"account\":\"gw01\","
                + "\"orgName\":\"青羊公卫\",\"phisUserName\":\"王医生\",\"verifyMessage\":\"\",\"verifyStatus\":\"3\","
                + "\"mainRegionCode\":\"510105\"}}");
        answers.put("/bsky-app/phis/register", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"EmployeeID\":\"E7\","
                + "\"OrgId\":\"O9\",\"UserName\":\"王医生\",\"OrgName\":\"青羊公卫\",\"account\":\"gw01\"}}");
        final Object[] result = new Object[1];

        new DoctorApi(activity).loginByPassword("13800000000", "secret", data -> result[0] = data);
        waitFor(() -> result[0] != null && !UserPrefs.getUserGwId(activity).isEmpty());

        assertEquals("acc-9", result[0]);
        assertTrue(posted.get("/bsky-app/doctor/v1/doctorPwdLogin").contains("phone=13800000000"));
        // the readers of the login fields
        assertEquals("scwjw", UserPrefs.getServerSystemType(activity));
        assertEquals("510105", UserPrefs.getRegionCode(activity));
        assertEquals("王医生", UserPrefs.getDoctorName(activity));
        assertEquals("tk-1", UserPrefs.getToken(activity));
        assertEquals("42", UserPrefs.getUserId(activity));
        assertEquals("org-1", UserPrefs.getOrganizationId(activity));
        assertEquals("青羊社区卫生服务中心", UserPrefs.getOrganizationName(activity));
        assertEquals("lm-1", UserPrefs.getLoginMark(activity));
        assertEquals("R1", UserPrefs.getRegCode(activity));
        assertEquals("3", UserPrefs.getVerifyRegistriesStatus(activity));
        // the PHIS account, from the verify status and the register answers
        assertEquals("E7", UserPrefs.getUserGwId(activity));
        assertEquals("O9", UserPrefs.getOrganizationGwId(activity));
        assertEquals("王医生", UserPrefs.getDoctorGWName(activity));
        assertEquals("青羊公卫", UserPrefs.getOrganizationGWName(activity));
        assertEquals("gw01", UserPrefs.getDoctorGWAccount(activity));
        // the licence was refused, so no data key was stored
        assertEquals("", UserPrefs.getCek(activity));
    }

    @Test
    public void envelopeCodeDecidesBetweenCallbackAndErrorListener() throws Exception {
        final Object[] data = new Object[1];
        final String[] error = new String[3];
        DoctorApi api = new DoctorApi(activity);
        api.setErrorListener((code, errorCode, errorMsg) -> {
            error[0] = String.valueOf(code);
            error[1] = errorCode;
            error[2] = errorMsg;
        });

        answers.put("/bsky-app/doctor/v1/statistics", "{\"code\":\"500\",\"msg\":\"统计服务不可用\",\"data\":\"\"}");
        api.fetchStatistics(d -> data[0] = d);
        waitFor(() -> error[0] != null);
        assertEquals(Arrays.asList("10018", "500", "统计服务不可用"), Arrays.asList(error));
        assertEquals("统计服务不可用", ShadowToast.getTextOfLatestToast());
        assertNull(data[0]);

        error[0] = null;
        answers.put("/bsky-app/doctor/v1/statistics", "<html>bad gateway</html>");
        api.fetchStatistics(d -> data[0] = d);
        waitFor(() -> error[0] != null);
        assertEquals("02", error[1]);
        assertNull(data[0]);

        // a numeric code 200 is accepted as well
        answers.put("/bsky-app/doctor/v1/statistics", "{\"code\":200,\"msg\":\"\",\"data\":"
                + "{\"signedCount\":3,\"followUpCount\":5,\"putOnRecordCount\":7}}");
        api.fetchStatistics(d -> data[0] = d);
        waitFor(() -> data[0] != null);
        assertEquals(Arrays.asList(3, 5, 7), data[0]);
    }

    @Test
    public void loginTransportFailureIsReportedUnderTheLoginCode() throws Exception {
        server.stop(0);
        final String[] error = new String[2];
        DoctorApi api = new DoctorApi(activity);
        api.setErrorListener((code, errorCode, errorMsg) -> {
            error[0] = String.valueOf(code);
            error[1] = errorCode;
        });

        api.loginByPassword("13800000000", "secret", d -> { });
        waitFor(() -> error[0] != null);

        assertEquals("10004", error[0]);
        assertEquals("", error[1]);
    }
}
