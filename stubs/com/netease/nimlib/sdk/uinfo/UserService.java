// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.UserService): user profiles.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** Fails with RES_ENONEXIST when none of the accounts exists. */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);

    /** Null for an unknown account. */
    NimUserInfo getUserInfo(String account);
}
