// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.core.item.AbsContactItem):
// one row of a contact list, a contact or a group label.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    /** One of ItemTypes. */
    public abstract int getItemType();
}
