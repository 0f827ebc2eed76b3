/*
 * Sends asynchronous HTTP requests through OkHttp and hands the results to an HttpCallback. Each
 * public request method builds its own client and a request that carries the stored login token
 * and a freshly built headMode header. It then enqueues the request and returns at once. When the
 * response arrives, handleResponse reads the body on the OkHttp worker thread, parses the
 * top-level code and msg, and posts either onError or onSuccess to the UI thread of the Activity
 * passed in as context.
 */
package com.valretec.bskydoctor.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.util.UserPrefs;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpManager {
    private static final int TIMEOUT_SECONDS = 60;
    private static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");
    private static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static String userType = "user";
    private static HttpManager instance;

    private HttpManager() {
    }

    /**
     * Creates the single instance lazily on the first call. The class has no instance fields, so
     * every caller shares the same stateless object.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * Sends a GET to url after routing it through HttpRequester.host. The method returns
     * immediately, and callback hears the outcome later on another thread.
     */
    public void get2(final Context context, final String url, final HttpCallback callback) {
        // Each request gets its own client, with 60-second connect and read timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(HttpRequester.host(url))
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("headMode", buildHeadMode(context))
                .get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure reaches the callback directly on the OkHttp worker thread,
                // not the UI thread, and carries only the exception message.
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The context must be an Activity, because handleResponse uses it to post results
                // back to the UI thread.
                Activity activity = (Activity) context;
                handleResponse(response, activity, callback);
            }
        });
    }

    /**
     * The three post variants differ only in the Content-Type given to the body. json, form and
     * text are sent exactly as passed, with no encoding here.
     */
    public void postJson(final Context context, final String url, String json, HttpCallback callback) {
        post2(context, url, callback, RequestBody.create(JSON_TYPE, json));
    }

    public void postForm(final Context context, final String url, String form, HttpCallback callback) {
        post2(context, url, callback, RequestBody.create(FORM_TYPE, form));
    }

    public void postText(final Context context, final String url, String text, HttpCallback callback) {
        post2(context, url, callback, RequestBody.create(TEXT_TYPE, text));
    }

    /**
     * Shared by postJson, postForm and postText. It builds the same client and headers as get2,
     * but sends body with POST.
     */
    private void post2(final Context context, final String url, final HttpCallback callback, final RequestBody body) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(HttpRequester.host(url))
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("headMode", buildHeadMode(context))
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Activity activity = (Activity) context;
                handleResponse(response, activity, callback);
            }
        });
    }

    /**
     * Reads the body on the OkHttp thread and then posts exactly one of onError or onSuccess to
     * the UI thread, or calls onFailure if the body cannot be read. onSuccess receives the whole
     * raw body, not just the data field.
     */
    private void handleResponse(Response response, Activity activity, final HttpCallback callback) {
        try {
            // string() blocks and consumes the body, so it is read exactly once here and the same
            // text is reused for both parsing and onSuccess.
            final String responseText = response.body().string();
            final JsonBean bean = parseResponse(responseText);
            // Any code other than "200" is an error. That includes the empty code from a body with
            // no code field and the "02" that parseResponse sets when the body is not JSON.
            if (!TextUtils.equals(bean.getCode(), "200")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(bean.getCode(), bean.getMsg());
                    }
                });
                // Returning here keeps onSuccess from also firing for an error body.
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(responseText);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike the other outcomes, a read failure calls onFailure on the current worker
            // thread.
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * Packs the device and session fields from JHeadMode into one JSON string that is sent as the
     * headMode header on every request.
     */
    private String buildHeadMode(Context context) {
        JHeadMode jh = new JHeadMode(context);
        JSONObject jso = new JSONObject();
        try {
            jso.put("category", jh.getCategory());
            jso.put("imei", jh.getDeviceId());
            jso.put("imsi", jh.getSubscriberId());
            jso.put("phonetype", jh.getPhonetype());
            jso.put("reqDigest", jh.buildSignature());
            jso.put("timestamp", jh.getTimestamp());
            jso.put("loginMark", jh.getRole());
            jso.put("version", jh.readAppVersion());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jso.toString();
    }

    /**
     * Builds a TLS socket factory whose trust manager knows only the certificate in the app asset
     * server2.pem. Any failure, such as a missing or unreadable asset, is logged and gives null.
     */
    public SSLSocketFactory createSslSocketFactory(Context context) {
        // 证书工厂实例
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // 数字签名的密匙库
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initializes an empty key store, which must happen before
            // setCertificateEntry can be called.
            keyStore.load(null);

            InputStream is = context.getAssets().open("server2.pem");
            keyStore.setCertificateEntry("0", certificateFactory.generateCertificate(is));

            // 关闭流
            if (is != null) {
                is.close();
            }
            // sslContext

            SSLContext sslContext = SSLContext.getInstance("TLS");

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            tmf.init(keyStore);
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());

            SSLSocketFactory ssf = sslContext.getSocketFactory();
            return ssf;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the top-level code, msg and data fields into a JsonBean. optString turns a missing
     * field into an empty string. A body that is not a JSON object, such as an HTML error page,
     * yields code "02" with the exception text as msg.
     */
    private JsonBean parseResponse(String responseText) {
        if (responseText == null) {
            return null;
        }
        JsonBean jb = null;
        try {
            jb = new JsonBean();
            JSONObject jbResponse = new JSONObject(responseText.toString());
            jb.setCode(jbResponse.optString("code"));
            jb.setMsg(jbResponse.optString("msg"));
            jb.setData(jbResponse.optString("data"));
        } catch (Exception ex) {
            jb.setCode("02");
            jb.setMsg(ex.toString());
        }
        return jb;
    }
}
