package com.valretec.utilkit.lib.view.model;

/**
 * One tab button of MainTabView: its title, its top icon (0 for none) and the view id the button
 * gets (ids must differ within the tab group).
 */
public class TabButtonItem {
    private String title;
    private int iconResId;
    private int buttonId;

    public TabButtonItem(String title, int iconResId, int buttonId) {
        this.title = title;
        this.iconResId = iconResId;
        this.buttonId = buttonId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getButtonId() {
        return buttonId;
    }
}
