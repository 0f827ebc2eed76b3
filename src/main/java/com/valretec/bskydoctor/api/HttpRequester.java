/*
 * Base class for API callers that send OkHttp requests and deliver results on the UI thread of the
 * Activity passed as context. Each request first checks the network and returns silently without
 * one. It then shows the shared loading dialog when showLoading is set, builds a new client and
 * enqueues the request. postWithHeadMode and getWithHeadMode take a caller-supplied headMode and
 * turn the body into an object through parseData(responseText, code) before handing it to a
 * DataCallback. getJson and postJson build headMode themselves, check the response against
 * SUCCESS_CODE and pass the parsed JsonBean to the callback. initLoadingDialog must be called
 * before any request, because every completion path dismisses the dialog.
 */
package com.valretec.bskydoctor.api;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.valretec.bskydoctor.R;
import com.valretec.utilkit.lib.common.mode.entity.JHeadMode;
import com.valretec.bskydoctor.entity.JsonBean;
import com.valretec.bskydoctor.util.CommonUtils;
import com.valretec.bskydoctor.util.LogUtil;
import com.valretec.bskydoctor.util.UserPrefs;
import com.valretec.utilkit.lib.view.LoadingDialog;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.Date;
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

public class HttpRequester extends ApiUrls {
    public static final String KEY = "1234567890123456";
    /**
     * Only this code counts as success in getJson and postJson. Any other code, including "" or
     * "02", takes the error path.
     */
    public static final String SUCCESS_CODE = "200";
    private static final String TAG = "HttpCommonUtil";
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");;
    public static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    public static final MediaType TEXT_TYPE = MediaType.parse("text/plain; charset=utf-8");;
    public static final int TIMEOUT_SECONDS = 60;

    /** With the system property bsky.server (e.g. http://127.0.0.1:8080) set, url goes to that server, path and query kept. */
    public static String host(String url) {
        String server = System.getProperty("bsky.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    /** A query parameter value, URL-encoded as UTF-8; null stays null. */
    public static String encodeParam(String value) {
        if (value == null) return null;
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback to the raw value is not
            // expected to run.
            return value;
        }
    }
    public String baseUrl2;
    public String extra = "";
    public String userType = "user";

    /**
     * Shared by every request this instance sends. A second request that finishes first closes the
     * dialog for both requests.
     */
    LoadingDialog loadingDialog;
    /**
     * Defaults to true. Setting it false only stops the dialog from being shown; the completion
     * paths still call dismissDialog.
     */
    private boolean showLoading = true;
    public void setShowLoading(boolean showLoading){
        this.showLoading = showLoading;
    }
    public void initLoadingDialog(Context context) {
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Returns null here, so postWithHeadMode and getWithHeadMode call their DataCallback only when
     * an override returns a non-null object for the given code.
     */
    public Object parseData(String data, int code) {
        return null;
    }

    /**
     * code is the request code passed in, or 0 from getJson. errorCode and errorMsg are the
     * server's code and msg, or empty strings on a transport failure.
     */
    public interface OnErrorListener {
        void onError(int code, String errorCode, String errorMsg);
    }

    public OnErrorListener errorListener;

    public void setErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Requires initLoadingDialog to have run, because loadingDialog is null until then.
     */
    public void dismissLoading() {
        if (loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * Posts body with the caller's headMode and sends the raw response text through parseData with
     * code. Two code values get special handling, as shown below.
     */
    public void postWithHeadMode(final String url, final RequestBody body, final String headMode, final int code, final DataCallback callback, final Context context) {
        // Without a network the method returns silently: no dialog is shown, and neither the
        // callback nor the error listener is called.
        if (!CommonUtils.checkNetwork(context)) {
            return;
        }

        if (showLoading)
            loadingDialog.showDialog();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(host(url))
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("headMode", headMode)
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // For code 10004, a failure also notifies the error listener on the worker thread,
                // with empty error fields.
                if (code == 10004 && errorListener != null) {
                    errorListener.onError(code, "", "");
                }
                // For code 10013, a failure is silent: the dialog is not dismissed and nothing is
                // logged.
                if (code != 10013){
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismissDialog();
                            // Only a timeout gets a toast; any other failure just closes the
                            // dialog.
                            if (e instanceof SocketTimeoutException) {
                                Toast.makeText(context,R.string.network_connect_timeout,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because string() blocks and can be
                // read only once. A failed read goes to onFailure like a transport failure.
                final String responseText = readBody(this, call, response);
                if (responseText == null) {
                    return;
                }
                // For code 10013, parseData runs on the worker thread and its result never reaches
                // callback. An override must therefore act on that result itself and must not
                // touch views.
                if (code == 10013) {
                    parseData(responseText, code);
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            loadingDialog.dismissDialog();
                            // Here parseData runs on the UI thread, and a null result skips the
                            // callback.
                            Object object = parseData(responseText, code);
                            if (callback != null && object != null)
                                callback.getData(object);
                        }
                    });

                }
            }
        });
    }

    /**
     * Works like postWithHeadMode but sends a GET and has no special cases for 10004 or 10013. A
     * failure only closes the dialog and logs the exception.
     */
    public void getWithHeadMode(final String url, final String headMode, final int code, final DataCallback callback, final Context context) {
        if (!CommonUtils.checkNetwork(context)) {
            return;
        }

        if (showLoading)
            loadingDialog.showDialog();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(host(url))
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("headMode", headMode)
                .get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A null result means readBody has already routed the read error to onFailure
                // above.
                final String responseText = readBody(this, call, response);
                if (responseText == null) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissDialog();
                        Object object = parseData(responseText, code);
                        if (callback != null && object != null) {
                            callback.getData(object);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a GET with a headMode built from this context. On code "200" the callback receives the
     * whole parsed JsonBean.
     */
    public void getJson(final Context context, final String url, final DataCallback callback) {
        if (!CommonUtils.checkNetwork(context)) {
            return;
        }

        if (showLoading)
            loadingDialog.showDialog();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(host(url))
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("headMode", buildHeadMode(context))
                .get()
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismissDialog();
                if (errorListener != null) {
                    // A transport failure reports request code 0 with empty error fields.
                    errorListener.onError(0, "", "");
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = readBody(this, call, response);
                if (responseText == null) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissDialog();
                        JsonBean jb = null;
                        try {
                            jb = parseResponse(responseText);
                            // A body with no code field has code "", so it fails this check too.
                            // The error listener gets the code and msg, and msg is shown as a
                            // toast.
                            if (!jb.getCode().equals(SUCCESS_CODE)) {
                                if (errorListener != null) {
                                    errorListener.onError(0, jb.getCode(), jb.getMsg());
                                }
                                Toast.makeText(context, jb.getMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            GsonBuilder gsonb = new GsonBuilder();
                            gsonb.registerTypeAdapter(Date.class, new JsonDeserializer<Object>() {
                                @Override
                                public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                                    return deserializeDate(json, typeOfT, context);
                                }

                                public Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                                    return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            // On success the callback receives the whole JsonBean, with data still
                            // a raw string rather than a parsed model.
                            if (callback != null && jb != null) {
                                callback.getData(jb);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts body with whatever Content-Type the caller gave it, for example one built with
     * JSON_TYPE. The response is checked and delivered as in getJson, except that a non-success
     * code produces only the toast.
     */
    public void postJson(final Context context, final String url, final RequestBody body, final DataCallback callback) {
        if (!CommonUtils.checkNetwork(context)) {
            return;
        }

        if (showLoading)
            loadingDialog.showDialog();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(host(url))
                .addHeader("token", UserPrefs.getToken(context))
                .addHeader("headMode", buildHeadMode(context))
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadingDialog.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = readBody(this, call, response);
                if (responseText == null) {
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismissDialog();
                        JsonBean jb = null;
                        try {
                            jb = parseResponse(responseText);
                            if (!jb.getCode().equals(SUCCESS_CODE)) {
                                if (errorListener != null) {
                                }
                                Toast.makeText(context, jb.getMsg(), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            GsonBuilder gsonb = new GsonBuilder();
                            gsonb.registerTypeAdapter(Date.class, new JsonDeserializer<Object>() {
                                @Override
                                public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                                    return deserializeDate(json, typeOfT, context);
                                }

                                public Date deserializeDate(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
                                    return new Date(jsonElement.getAsJsonPrimitive().getAsLong());
                                }
                            });
                            if (callback != null && jb != null) {
                                callback.getData(jb);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Reads the whole response body. A failed read goes to the callback's onFailure, like a
     * transport failure, and gives null.
     */
    private static String readBody(Callback callback, Call call, Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            callback.onFailure(call, e);
            return null;
        }
    }

    /**
     * Same as HttpManager.createSslSocketFactory. It trusts only the certificate from asset
     * server2.pem, stored under alias "0", and returns null on any failure.
     */
    public static SSLSocketFactory createSslSocketFactory(Context context) {
        // 证书工厂实例
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            // 数字签名的密匙库
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // The key store must be loaded, here as empty, before an entry can be set.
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
     * Packs category, imei, imsi, phonetype, reqDigest, timestamp, loginMark and version from
     * JHeadMode into one JSON string. If a put throws, the keys added before it are kept.
     */
    public String buildHeadMode(Context context) {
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
     * Maps the top-level code, msg and data into a JsonBean, with missing fields becoming "". Text
     * that is not a JSON object gives code "02" and the exception text as msg.
     */
    public JsonBean parseResponse(String responseText) {
        if (responseText == null) {
            return null;
        }
        JsonBean jb = null;
        try {
            jb = new JsonBean();
            JSONObject jbResponse = new JSONObject(responseText);
            jb.setCode(jbResponse.optString("code"));
            jb.setMsg(jbResponse.optString("msg"));
            jb.setData(jbResponse.optString("data"));
            // Logs the data field of every response that parses.
            LogUtil.log("data=" + jb.getData());
        } catch (Exception ex) {
            jb.setCode("02");
            jb.setMsg(ex.toString());
        }
        return jb;
    }
}
