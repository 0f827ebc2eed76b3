package cn.org.bjca.sdk.core.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.org.bjca.sdk.core.inner.beans.RequestBean;
import cn.org.bjca.sdk.core.manage.CertStore;
import cn.org.bjca.sdk.core.utils.JsonUtils;
import cn.org.bjca.sdk.core.utils.network.HttpResultListener;
import cn.org.bjca.sdk.core.utils.network.entity.HttpResultEntity;
import cn.org.bjca.sdk.core.values.DoctorUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * The SDK's requester: every request to the CA's services goes through here. JSON is posted with
 * the SDK's headers (CertStore.getHeaders).
 */
public final class HttpRequester {

    private static final int TIMEOUT = 15000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpRequester() {
    }

    private static HttpURLConnection open(String url) throws IOException {
        // bsky.server (e.g. http://127.0.0.1:8080) sends the request to that server, path and query kept
        String server = System.getProperty("bsky.server");
        if (server != null && !server.isEmpty()) {
            url = url.replaceFirst("^https?://[^/]+", server);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    /**
     * Posts json to url and returns the answer's body. Runs on the calling thread; an answer
     * with an HTTP error status throws IOException.
     */
    public static String postJson(String url, String json) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            for (Map.Entry<String, String> header : CertStore.getHeaders().entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes("UTF-8"));
            out.close();
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + ": " + read(connection.getErrorStream()));
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /** true when the server at url answers at all. */
    public static boolean isReachable(String url) {
        try {
            HttpURLConnection connection = open(url);
            try {
                connection.setRequestMethod("GET");
                return connection.getResponseCode() > 0;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Posts json on a worker thread and tells the listener on the main thread. onFailure gets the
     * error text when no good answer came.
     */
    public static void post(final String url, final String json, final HttpResultListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpResultEntity result;
                boolean ok;
                try {
                    result = new HttpResultEntity(200, postJson(url, json));
                    ok = true;
                } catch (IOException e) {
                    result = new HttpResultEntity(0, e.getMessage());
                    ok = false;
                }
                final HttpResultEntity entity = result;
                final boolean success = ok;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess(entity);
                        } else {
                            listener.onFailure(entity);
                        }
                    }
                });
            }
        }, "bjca-http").start();
    }

    /** Asks the CA for the sign id (business group) of the data to be signed. */
    public static void requestSignId(Context context, RequestBean requestBean, HttpResultListener listener) {
        post(DoctorUrl.getInstance(context).getSignId(), JsonUtils.getJsonFromObject(requestBean), listener);
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
