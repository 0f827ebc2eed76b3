// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.friend.constant.FriendFieldEnum): the friend
// fields that can be updated.
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    /** A String. */
    ALIAS,
    /** A Map<String, Object>. */
    EXTENSION
}
