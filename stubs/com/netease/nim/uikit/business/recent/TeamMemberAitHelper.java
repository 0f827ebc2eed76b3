// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.recent.TeamMemberAitHelper): tells
// whether a team text message @-mentions the logged-in account (by its name or its account).
package com.netease.nim.uikit.business.recent;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class TeamMemberAitHelper {
    public static boolean isAitMessage(IMMessage message) {
        String account = NimUIKit.getAccount();
        if (message == null || account == null || message.getSessionType() != SessionTypeEnum.Team
                || message.getMsgType() != MsgTypeEnum.text || TextUtils.isEmpty(message.getContent())) {
            return false;
        }
        if (message.getContent().contains("@" + account)) {
            return true;
        }
        UserInfo me = NimUIKit.getUserInfoProvider().getUserInfo(account);
        return me != null && !TextUtils.isEmpty(me.getName()) && message.getContent().contains("@" + me.getName());
    }
}
