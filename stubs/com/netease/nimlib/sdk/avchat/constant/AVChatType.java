// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.avchat.constant.AVChatType).
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO, VIDEO
}
