package cn.org.bjca.signet.component.core.utils;

import android.content.Context;

import cn.org.bjca.sdk.core.service.HttpRequester;
import cn.org.bjca.signet.component.core.exception.SignetException;

import java.io.IOException;

/**
 * Requests to the signet server (PrefsUtil "SERV_URL" + path), through the SDK's requester.
 * Called on the task threads.
 */
public final class NetUtil {

    private NetUtil() {
    }

    /** Posts body (JSON text, or an object sent as JSON) and returns the answer's text. */
    public static String post(Context context, String path, Object body) throws SignetException {
        String serverUrl = PrefsUtil.get(context, "SERV_URL");
        if (CodecUtil.isEmpty(serverUrl)) {
            throw new SignetException("0x18000001", "未设置服务地址");
        }
        String json = body instanceof String ? (String) body : JsonUtil.toJson(body);
        try {
            return HttpRequester.postJson(serverUrl + path, json);
        } catch (IOException e) {
            throw new SignetException("0x18000002", "网络不可用，请检查网络设置");
        }
    }

    public static <T> T post(Context context, String path, String json, Class<T> clazz) throws SignetException {
        T result = JsonUtil.fromJson(post(context, path, (Object) json), clazz);
        if (result == null) {
            throw new SignetException("0x18000003", "服务器返回数据格式错误");
        }
        return result;
    }

    public static <T> T post(Context context, String path, Object request, Class<T> clazz) throws SignetException {
        return post(context, path, JsonUtil.toJson(request), clazz);
    }

    public static boolean isReachable(String url) {
        return HttpRequester.isReachable(url);
    }
}
