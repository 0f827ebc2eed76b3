// Stand-in for the Getui push SDK's HTTP settings (com.igexin.push.config.HttpConfig): where BI logs go.
// There is no Getui server here; the address is a setting that stays unset until someone sets it.
package com.igexin.push.config;

public class HttpConfig {
    private static String uploadUrl;

    public static String getUploadUrl() {
        return uploadUrl;
    }

    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }
}
