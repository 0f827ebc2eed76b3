/*
 * Tests DoctorApi's request handling by serving fixed bodies from a JDK HttpServer on a loopback
 * port, with the bsky.server property pointing the app's requests at it. Each test puts a body
 * into the answers map under a request path, calls a DoctorApi method with a Robolectric activity
 * as context, and then runs the main looper through ServerSupport.waitFor until a callback, the
 * error listener or a stored preference shows the outcome. Any path without an entry gets a 404
 * with "not found". The assertions fix the envelope rule: a code of "200" or 200 reaches the
 * callback, while a code of 500 or a body that is not JSON goes to the error listener.
 */
package com.valretec.bskydoctor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valretec.bskydoctor.ServerSupport;
import com.valretec.bskydoctor.util.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * DoctorApi over HttpRequester against a local server standing in for api.health.example (reached
 * through the bsky.server setting): the response envelope, its error paths, and the PHIS account
 * handler storing the account where the screens read it.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorApiTest {

    private HttpServer server;
    /**
     * Maps a request path to the body served for it; it is concurrent because the server's
     * dispatcher thread reads it while the test thread writes it.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress for
        // bsky.server, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The request body is read to its end and discarded before the reply is sent.
            try (InputStream body = exchange.getRequestBody()) {
                while (body.read() != -1) { }
            }
            String answer = answers.get(path);
            byte[] bytes = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, not the character count, because each
            // Chinese character in the bodies takes three bytes.
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("bsky.server", "http://127.0.0.1:" + server.getAddress().getPort());
        // DoctorApi's answers arrive through the main looper, which only waitFor advances in these
        // tests.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Encryption is switched off with the string "false" before any request is made.
        UserPrefs.setIsNeedEncryption(activity, "false");
    }

    @After
    public void tearDown() {
        System.clearProperty("bsky.server");
        server.stop(0);
    }

    private void waitFor(Callable<Boolean> done) throws Exception {
        ServerSupport.waitFor(done);
    }

    @Test
    public void phisRegisterStoresThePublicHealthAccountWhereTheScreensReadIt() throws Exception {
        // The password login itself is covered against the stand-in server by StandInLoginTest.
        answers.put("/bsky-app/phis/register", "{\"code\":\"200\",\"msg\":\"\",\"data\":{\"EmployeeID\":\"E7\","
                + "\"OrgId\":\"O9\",\"UserName\":\"王医生\",\"OrgName\":\"青羊公卫\",\"account\":\"gw01\"}}");

        new DoctorApi(activity).requestPhisRegister();
        // The wait ends as soon as the account field is written, so the four asserts above it rely
        // on the handler having stored every field by then.
        waitFor(() -> !UserPrefs.getDoctorGWAccount(activity).isEmpty());

        assertEquals("E7", UserPrefs.getUserGwId(activity));
        assertEquals("O9", UserPrefs.getOrganizationGwId(activity));
        assertEquals("王医生", UserPrefs.getDoctorGWName(activity));
        assertEquals("青羊公卫", UserPrefs.getOrganizationGWName(activity));
        assertEquals("gw01", UserPrefs.getDoctorGWAccount(activity));
    }

    @Test
    public void envelopeCodeDecidesBetweenCallbackAndErrorListener() throws Exception {
        // Single-slot arrays let the lambdas hand results back to the test; error holds code,
        // errorCode and errorMsg in that order.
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
        // 10018 is the listener's code for the statistics request, errorCode is the envelope's
        // "500", and errorMsg is its msg, which is also shown as a toast.
        assertEquals(Arrays.asList("10018", "500", "统计服务不可用"), Arrays.asList(error));
        assertEquals("统计服务不可用", ShadowToast.getTextOfLatestToast());
        assertNull(data[0]);

        // Cleared so that the next wait is ended by a new report and not by the previous one.
        error[0] = null;
        answers.put("/bsky-app/doctor/v1/statistics", "<html>bad gateway</html>");
        api.fetchStatistics(d -> data[0] = d);
        waitFor(() -> error[0] != null);
        // A body that is not JSON is reported with errorCode "02", and the callback is still not
        // called.
        assertEquals("02", error[1]);
        assertNull(data[0]);

        // a numeric code 200 is accepted as well
        answers.put("/bsky-app/doctor/v1/statistics", "{\"code\":200,\"msg\":\"\",\"data\":"
                + "{\"signedCount\":3,\"followUpCount\":5,\"putOnRecordCount\":7}}");
        api.fetchStatistics(d -> data[0] = d);
        waitFor(() -> data[0] != null);
        // data[0] is still null here because both earlier calls failed; the callback receives the
        // counts in the order signed, follow-up and on-record, so 3, 5 and 7.
        assertEquals(Arrays.asList(3, 5, 7), data[0]);
    }

    @Test
    public void loginTransportFailureIsReportedUnderTheLoginCode() throws Exception {
        // Stopping the server first makes the connection fail, and the failure is reported under
        // login's code 10004 with an empty errorCode.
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
