// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.session.helper.TeamNotificationHelper):
// the text of a team notification.
package com.netease.nim.uikit.business.session.helper;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Handles five notification types; any other type, or a null attachment, gives the generic
 * placeholder text.
 */
public class TeamNotificationHelper {
    public static String getTeamNotificationText(String teamId, String fromAccount, NotificationAttachment attachment) {
        String from = UserInfoHelper.getUserTitleName(fromAccount, SessionTypeEnum.P2P);
        if (attachment == null) {
            return "[群通知]";
        }
        StringBuilder targets = new StringBuilder();
        for (String account : attachment.getTargets()) {
            targets.append(targets.length() > 0 ? "、" : "").append(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }
        switch (attachment.getType()) {
            case InviteMember:
                return from + "邀请" + targets + "加入群聊";
            case KickMember:
                return targets + "已被移出群聊";
            case LeaveTeam:
                return from + "已退出群聊";
            case UpdateTeam:
                return from + "更新了群资料";
            case DismissTeam:
                return "群聊已解散";
            default:
                return "[群通知]";
        }
    }
}
