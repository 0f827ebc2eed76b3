// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.friend.constant.VerifyType): how a friend is added.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    /** Both become friends at once. */
    DIRECT_ADD,
    /** A request is left with the other account; no friendship yet. */
    VERIFY_REQUEST
}
