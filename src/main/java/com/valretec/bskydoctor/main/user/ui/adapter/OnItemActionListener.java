/*
 * Callback for taps and long presses on a list row, given the row's position.
 */
package com.valretec.bskydoctor.main.user.ui.adapter;

/**
 * 列表项的点击与长按
 */
public interface OnItemActionListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
}
