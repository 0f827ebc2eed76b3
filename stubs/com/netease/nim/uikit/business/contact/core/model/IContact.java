// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.core.model.IContact): one
// entry of a contact list.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    interface Type {
        int Friend = 1;
        int Team = 2;
    }

    String getContactId();

    int getContactType();

    String getDisplayName();
}
