// Stand-in for Umeng share (com.umeng.socialize.PlatformConfig): the WeChat app id and secret a share needs.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    static String getWeixinId() {
        return weixinId;
    }
}
