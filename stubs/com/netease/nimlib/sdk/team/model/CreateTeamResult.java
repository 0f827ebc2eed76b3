// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk.team.model.CreateTeamResult).
package com.netease.nimlib.sdk.team.model;

import java.util.ArrayList;

public class CreateTeamResult {
    private final Team team;
    private final ArrayList<String> failedInviteAccounts;

    public CreateTeamResult(Team team, ArrayList<String> failedInviteAccounts) {
        this.team = team;
        this.failedInviteAccounts = failedInviteAccounts;
    }

    public Team getTeam() {
        return team;
    }

    /** Accounts that do not exist and were left out. */
    public ArrayList<String> getFailedInviteAccounts() {
        return failedInviteAccounts;
    }
}
