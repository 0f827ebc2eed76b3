// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.model.user): where the UIKit gets the
// profile it shows for an account.
package com.netease.nim.uikit.api.model.user;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    /** Null when the account is unknown. */
    UserInfo getUserInfo(String account);
}
