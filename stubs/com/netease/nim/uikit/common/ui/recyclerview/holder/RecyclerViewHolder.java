// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder):
// the binder of one row, made by the adapter with the adapter as its argument.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {
    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);

}
