// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.model.UserInfo): what the UI shows of a user.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getAccount();

    String getName();

    String getAvatar();
}
