// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): options given to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** The app key; the local IM keeps it only for reference. */
    public String appKey;
}
