// Stand-in for Umeng share (com.umeng.socialize.ShareAction), a plain stand-in: open() shares to the first
// target of the display list by handing the text and link to that target's app with a plain send
// intent. The listener hears onStart, then onResult when the app took the share, or onError when the
// WeChat app id is not set or the target's app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        if (displayList.length == 0) {
            return;
        }
        SHARE_MEDIA platform = displayList[0];
        if (callback != null) {
            callback.onStart(platform);
        }
        if (TextUtils.isEmpty(PlatformConfig.getWeixinId())) {
            fail(platform, "未配置微信 AppID");
            return;
        }
        if (!UMShareAPI.get(activity).isInstall(platform)) {
            fail(platform, "未安装微信");
            return;
        }
        StringBuilder body = new StringBuilder();
        if (web != null) {
            append(body, web.getTitle());
            append(body, web.getDescription());
            append(body, web.toUrl());
        } else {
            append(body, text);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(platform.getAppPackage());
        intent.putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fail(platform, "微信无法接收分享");
            return;
        }
        if (callback != null) {
            callback.onResult(platform);
        }
    }

    private static void append(StringBuilder body, String part) {
        if (!TextUtils.isEmpty(part)) {
            body.append(body.length() > 0 ? "\n" : "").append(part);
        }
    }

    private void fail(SHARE_MEDIA platform, String reason) {
        if (callback != null) {
            callback.onError(platform, new Throwable(reason));
        }
    }
}
