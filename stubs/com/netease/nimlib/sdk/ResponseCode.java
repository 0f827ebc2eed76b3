// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): result codes of the local IM.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** The caller is not logged in, or may not do this. */
    public static final int RES_FORBIDDEN = 403;
    /** The account, friend or team does not exist. */
    public static final int RES_ENONEXIST = 404;
    /** A call ended in an exception. */
    public static final int RES_EXCEPTION = 1000;
}
