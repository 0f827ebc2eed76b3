/*
 * Builds the one-line preview text shown under a recent conversation. getDigest hands off to
 * bindUnread, which picks a source by message type. Text uses the stored content directly. Tip
 * messages and messages with an attachment first ask the getCallback2 hook for custom text, and
 * fall back to attachmentDigest only when the hook is absent or returns null. attachmentDigest
 * maps each message type to a bracketed Chinese placeholder, or builds text from a locally stored
 * message, a team notification or a call record.
 */
package com.valretec.bskydoctor.main.user.ui.adapter.contacts;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentMessageDigest extends RecentContactViewHolder {

    public RecentMessageDigest(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDigest(RecentContact recent) {
        return bindUnread(recent);
    }

    private String bindUnread(RecentContact recent) {
        // Starts empty, and stays empty for a message that is neither text nor tip and has no
        // attachment.
        String unreadMessage = "";
        if (recent.getMsgType() == MsgTypeEnum.text) {
            unreadMessage = recent.getContent();
        } else if (recent.getMsgType() == MsgTypeEnum.tip) {
            String digest = null;
            if (getCallback2() != null) {
                digest = getCallback2().getDigestOfTipMsg(recent);
            }
            if (digest != null) {
                unreadMessage = digest;
            } else {
                // A null attachment is passed because the tip branch of attachmentDigest reads the
                // stored message, not the attachment.
                unreadMessage = attachmentDigest(null, recent);
            }
        } else if (recent.getAttachment() != null) {
            String digest = null;
            if (getCallback2() != null) {
                digest = getCallback2().getDigestOfAttachment(recent, recent.getAttachment());
            }
            if (digest != null) {
                unreadMessage = digest;
            } else {
                // Every case in attachmentDigest except avchat reads the recent entry itself
                // rather than this parameter.
                unreadMessage = attachmentDigest(recent.getAttachment(), recent);
            }
        }
        return unreadMessage;
    }

    /**
     * Only the avchat branch uses the attachment argument; the notification branch takes its
     * attachment from recent instead.
     */
    private String attachmentDigest(MsgAttachment attachment, RecentContact recent) {
        String message = "";
        switch (recent.getMsgType()) {
            case text:
                message = recent.getContent();
                break;
            case image:
                message = "[图片]";
                break;
            case video:
                message = "[视频]";
                break;
            case audio:
                message = "[语音消息]";
                break;
            case location:
                message = "[位置]";
                break;
            case file:
                message = "[文件]";
                break;
            case tip:
                // Looks up the locally stored message by the recent entry's message id and uses
                // the first match's content; with no match the generic notice placeholder is used.
                List<String> uuid = new ArrayList<>();
                uuid.add(recent.getRecentMessageId());
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuid);
                if (msgs != null && msgs.size() > 0) {
                    message = msgs.get(0).getContent();
                } else {
                    message = "[通知提醒]";
                }
                break;
            case notification:
                // The attachment is cast to NotificationAttachment, and the helper renders
                // team-event text from the contact id and the sending account.
                message = TeamNotificationHelper.getTeamNotificationText(recent.getContactId(), recent.getFromAccount(), (NotificationAttachment) recent.getAttachment());
                break;
            case avchat:
                // The cast assumes avchat messages carry an AVChatAttachment; the tip path passes
                // null but never reaches this case.
                AVChatAttachment avAttachment = (AVChatAttachment) attachment;
                // Gives the missed-call label only when the call was missed and the last message
                // came from another account. A missed call sent from the current account fails
                // this test and the success test, so it falls to the plain call label below.
                if (avAttachment.getState() == AVChatRecordState.Missed && !recent.getFromAccount().equals(NimUIKit.getAccount())) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("[未接");
                    if (avAttachment.getType() == AVChatType.VIDEO)
                        builder.append("视频电话]");
                    else
                        builder.append("音频电话]");
                    message = builder.toString();
                } else if (avAttachment.getState() == AVChatRecordState.Success) {
                    StringBuilder builder = new StringBuilder();
                    if (avAttachment.getType() == AVChatType.VIDEO) {
                        builder.append("[视频电话]: ");
                    } else {
                        builder.append("[音频电话]: ");
                    }
                    // A successful call gets its duration appended, as formatted by
                    // TimeUtil.secToTime, after the video or audio prefix.
                    builder.append(TimeUtil.secToTime(avAttachment.getDuration()));
                    message = builder.toString();
                } else {
                    if (avAttachment.getType() == AVChatType.VIDEO)
                        message = "[视频电话]";
                    else
                        message = "[音频电话]";
                }
                break;
            case robot:
                message = "[机器人消息]";
                break;
            default:
                // Any message type not listed above gets this fixed fallback string.
                message = "[666] ";
                break;
        }
        return message;
    }
}
