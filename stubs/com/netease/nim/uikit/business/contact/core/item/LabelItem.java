// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.contact.core.item.LabelItem): the
// label row that heads a group (a letter).
package com.netease.nim.uikit.business.contact.core.item;

public class LabelItem extends AbsContactItem {
    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return ItemTypes.LABEL;
    }
}
