// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.team.helper.TeamHelper): the contact
// selector options for creating a team.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

public class TeamHelper {
    /**
     * Several friends can be chosen, at least one, and at most as many as fit besides the creator; the
     * given accounts (already members) are not offered.
     */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts,
                                                                             int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择联系人";
        option.multi = true;
        option.minSelectNum = 1;
        option.maxSelectNum = teamCapacity - 1 - (memberAccounts == null ? 0 : memberAccounts.size());
        option.excludedAccounts = memberAccounts == null ? new ArrayList<String>() : new ArrayList<>(memberAccounts);
        return option;
    }
}
