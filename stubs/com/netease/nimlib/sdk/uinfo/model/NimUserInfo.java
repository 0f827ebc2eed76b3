// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.model.NimUserInfo): a user's profile
// as the IM keeps it (the extension is the JSON text the app server gave it).
package com.netease.nimlib.sdk.uinfo.model;

import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;

public interface NimUserInfo extends UserInfo {
    GenderEnum getGenderEnum();

    String getMobile();

    String getExtension();
}
