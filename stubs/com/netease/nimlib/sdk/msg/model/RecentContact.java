// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.model.RecentContact): one session in the
// logged-in account's recent list, with its last message and unread count.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.Map;

public interface RecentContact {
    /** The other account of a P2P session, or the team id. */
    String getContactId();

    /** The sender of the last message. */
    String getFromAccount();

    String getFromNick();

    SessionTypeEnum getSessionType();

    /** The uuid of the last message. */
    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    int getUnreadCount();

    String getContent();

    long getTime();

    MsgAttachment getAttachment();

    Map<String, Object> getExtension();

    MsgStatusEnum getMsgStatus();

    long getTag();

    void setTag(long tag);

    void setMsgStatus(MsgStatusEnum status);

    void setExtension(Map<String, Object> extension);
}
