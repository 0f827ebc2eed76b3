// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.MessageBuilder): makes messages from the
// logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return LocalIm.get().newMessage(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }
}
