/*
 * Runs AreaPresenter's OkGo path against an in-process HttpServer on a free local port, pointed to
 * by the bsky.server property. The handler records the method, the okgo header and the form body,
 * then answers with one region as JSON. The test polls the main looper until the view's onSuccess
 * receives the parsed RegionResult, then checks both the request and the result.
 */
package com.valretec.utilkit.lib.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.valretec.utilkit.lib.common.mode.region.RegionResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The weather area list fetched through OkGo (the stand-in, on okhttp) from a local server that
 * takes the place of v.juhe.cn, and converted by the package's JsonCallback into a RegionResult.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaPresenterTest {

    /**
     * Created fresh before each test and stopped after it, together with the bsky.server property.
     */
    private HttpServer server;
    /**
     * The fields are filled by the server's handler thread and read by the test once an answer has
     * arrived.
     */
    private String method;
    private String form;
    private String okgoHeader;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back at 564; backlog 0 means the
        // default queue length.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/xiangji_weather/areaList.php", exchange -> {
            method = exchange.getRequestMethod();
            okgoHeader = exchange.getRequestHeaders().getFirst("okgo");
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            try (InputStream body = exchange.getRequestBody()) {
                byte[] buf = new byte[1024];
                // Reads the whole request body in 1 KB chunks until read returns -1.
                for (int n; (n = body.read(buf)) != -1; ) in.write(buf, 0, n);
            }
            // The captured body is compared as text at 613, so it is decoded as UTF-8.
            form = in.toString("UTF-8");
            // The JSON matches the RegionResult shape: code 0 and a regions array with one entry.
            byte[] answer = ("{\"code\":0,\"message\":\"success\",\"regions\":[{\"province\":\"北京市\","
                    + "\"city\":\"北京市\",\"area\":\"石景山区\",\"lon\":\"116.219822\",\"lat\":\"39.928406\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // The status and exact body length go out before the body, as HttpServer requires.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // The property holds the local base URL; the assertions on the captured request depend on
        // the presenter's call landing here.
        System.setProperty("bsky.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // The property is cleared so it cannot leak into other tests running in the same JVM.
        System.clearProperty("bsky.server");
        server.stop(0);
    }

    @Test
    public void okGoPathPostsTheKeyAndHandsTheParsedAreasToTheView() throws Exception {
        // A one-element array, because the anonymous callback cannot assign to a local variable.
        final RegionResult[] received = new RegionResult[1];
        WeatherCallback<RegionResult> view = new WeatherCallback<RegionResult>() {
            @Override
            public void onSuccess(RegionResult body) {
                received[0] = body;
            }

            @Override
            public void onFailure() {
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }

            @Override
            public void showToast(String code, String msg) {
            }

            @Override
            public void showLoadingView() {
            }

            @Override
            public void hideLoadingView() {
            }
        };

        new AreaPresenter(view).loadAreasWithOkGo();
        // The wait is capped at 10 s. Each round sleeps 20 ms for the network thread, then idles
        // the main looper so callbacks posted to it can run.
        long deadline = System.currentTimeMillis() + 10000;
        while (received[0] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("the view heard no answer", received[0]);
        assertEquals("POST", method);
        // The form body must be exactly this single key field, sent as the POST body.
        assertEquals("key=YOUR_JUHE_API_KEY", form);
        assertEquals("okgo", okgoHeader);
        assertEquals(0, received[0].getCode());
        // The region list is read back untyped, hence the cast to RegionInfo.
        RegionResult.RegionInfo area = (RegionResult.RegionInfo) received[0].getRegions().get(0);
        assertEquals("石景山区", area.getArea());
        assertEquals("北京市", area.getProvince());
    }
}
