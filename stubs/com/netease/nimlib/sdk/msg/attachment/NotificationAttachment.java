// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.msg.attachment.NotificationAttachment): a
// team notification (members joined or left, the team changed).
package com.netease.nimlib.sdk.msg.attachment;

import java.util.ArrayList;
import java.util.List;

public class NotificationAttachment implements MsgAttachment {
    public enum NotificationType {
        InviteMember, KickMember, LeaveTeam, UpdateTeam, DismissTeam
    }

    private final NotificationType type;
    private final ArrayList<String> targets;

    public NotificationAttachment(NotificationType type, List<String> targets) {
        this.type = type;
        this.targets = targets == null ? new ArrayList<String>() : new ArrayList<>(targets);
    }

    public NotificationType getType() {
        return type;
    }

    /** The accounts the notification is about. */
    public ArrayList<String> getTargets() {
        return targets;
    }

    @Override
    public String toJson(boolean send) {
        StringBuilder json = new StringBuilder("{\"type\":\"").append(type).append("\",\"targets\":[");
        for (int i = 0; i < targets.size(); i++) {
            json.append(i > 0 ? "," : "").append('"').append(targets.get(i)).append('"');
        }
        return json.append("]}").toString();
    }
}
