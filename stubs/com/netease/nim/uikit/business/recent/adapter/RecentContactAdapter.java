// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter):
// the recent-session list; each row is bound by an instance of the given RecyclerViewHolder class (made
// with this adapter as its argument), and the digest callback is kept for those holders.
package com.netease.nim.uikit.business.recent.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds each row through a RecyclerViewHolder built by reflection from holderClass's public
 * constructor taking a BaseQuickAdapter, made once per BaseViewHolder and cached weakly, so a
 * recycled row reuses its binder.
 */
public class RecentContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    private final Class<? extends RecyclerViewHolder> holderClass;
    private RecentContactsCallback callback;
    private final Map<BaseViewHolder, RecyclerViewHolder> binders = new WeakHashMap<>();

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data, int layoutResId,
                                Class<? extends RecyclerViewHolder> holderClass) {
        super(recyclerView, layoutResId, data);
        this.holderClass = holderClass;
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(BaseViewHolder holder, RecentContact item, int position, boolean isScrolling) {
        RecyclerViewHolder binder = binders.get(holder);
        if (binder == null) {
            try {
                binder = holderClass.getConstructor(BaseQuickAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            binders.put(holder, binder);
        }
        binder.convert(holder, item, position, isScrolling);
    }
}
