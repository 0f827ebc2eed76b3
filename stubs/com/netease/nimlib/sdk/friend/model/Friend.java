// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.friend.model.Friend): one friend of the
// logged-in account, with the alias and extension that account gave it.
package com.netease.nimlib.sdk.friend.model;

import java.util.Map;

public interface Friend {
    String getAccount();

    String getAlias();

    Map<String, Object> getExtension();
}
