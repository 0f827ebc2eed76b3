// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.core.item.ItemTypes): the
// row types of a contact list.
package com.netease.nim.uikit.business.contact.core.item;

public interface ItemTypes {
    int LABEL = 0;
    int FRIEND = 1;
}
