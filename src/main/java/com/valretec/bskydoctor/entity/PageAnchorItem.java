/*
 * Pairs an anchor's name with an int selection flag. A new item's flag is 0, so it starts
 * unselected.
 */
package com.valretec.bskydoctor.entity;

import java.io.Serializable;

public class PageAnchorItem implements Serializable {
    private String itemName;//锚点名称
    private int isCheckInt;//是否选中: 1选中 0未选中

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getIsCheckInt() {
        return isCheckInt;
    }

    public void setIsCheckInt(int isCheckInt) {
        this.isCheckInt = isCheckInt;
    }
}
