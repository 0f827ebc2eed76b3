// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.uinfo.constant.GenderEnum).
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN, MALE, FEMALE
}
