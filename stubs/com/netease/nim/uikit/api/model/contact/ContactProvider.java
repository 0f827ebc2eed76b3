// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.api.model.contact): where the UIKit gets the
// logged-in account's friends.
package com.netease.nim.uikit.api.model.contact;

import java.util.List;

public interface ContactProvider {
    List<String> getMyFriendsAccount();

    /** The alias given to a friend, or null. */
    String getAlias(String account);
}
