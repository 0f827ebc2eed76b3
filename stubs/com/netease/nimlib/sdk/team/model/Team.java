// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.team.model.Team): a team (group) the
// logged-in account belongs to.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

public interface Team {
    String getId();

    String getName();

    TeamTypeEnum getType();

    String getCreator();

    int getMemberCount();
}
