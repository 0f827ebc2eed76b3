// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.core.model): how contacts
// are grouped; the app tells the group (e.g. the first letter) of each contact.
package com.netease.nim.uikit.business.contact.core.model;

public interface ContactGroupStrategy {
    /** The group's label; "#" groups sort last. */
    String belongs(IContact contact);
}
