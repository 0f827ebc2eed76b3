/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter),
 * which is not served here. Written from the app's call sites: a RecyclerView adapter over a data
 * list, one row layout per adapter filled by convert(); item clicks and child clicks (see
 * BaseViewHolder.addOnClickListener); an empty view shown while the list is empty; a load-more
 * footer that asks the RequestLoadMoreListener for the next page when it comes into view, and that
 * the app answers with loadMoreComplete / loadMoreEnd / loadMoreFail (a failed footer retries when
 * tapped).
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int ITEM_VIEW = 0;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int EMPTY_VIEW = 0x00000555;

    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener requestLoadMoreListener;
    private LoadMoreView loadMoreView;
    private boolean loadMoreEnable = true;
    private boolean loadMoreEndGone;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int emptyLayoutResId;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one row from its item. */
    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.requestLoadMoreListener = listener;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener);
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setEnableLoadMore(boolean enable) {
        if (loadMoreEnable != enable) {
            loadMoreEnable = enable;
            notifyDataSetChanged();
        }
    }

    /** The page asked for has been added; the footer may ask for the next one. */
    public void loadMoreComplete() {
        int old = loadMore().getLoadMoreStatus();
        loadMore().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        if (old != LoadMoreView.STATUS_LOADING && old != LoadMoreView.STATUS_DEFAULT && footerShown()) {
            notifyItemChanged(mData.size());
        }
    }

    /** No more data: the footer says so. */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more data: with gone the footer is removed, otherwise it says so. */
    public void loadMoreEnd(boolean gone) {
        loadMore().setLoadMoreStatus(LoadMoreView.STATUS_END);
        if (gone) {
            boolean shown = footerShown();
            loadMoreEndGone = true;
            if (shown) {
                notifyItemRemoved(mData.size());
            }
        } else {
            loadMoreEndGone = false;
            notifyDataSetChanged();
        }
    }

    /** The page could not be loaded: the footer offers a retry on tap. */
    public void loadMoreFail() {
        loadMore().setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        if (footerShown()) {
            notifyItemChanged(mData.size());
        }
    }

    /** Replaces the list and starts paging again. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        loadMore().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        loadMoreEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** A row of this layout stands for the list while it is empty. */
    public void setEmptyView(int layoutResId) {
        this.emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    private LoadMoreView loadMore() {
        if (loadMoreView == null) {
            loadMoreView = new SimpleLoadMoreView();
        }
        return loadMoreView;
    }

    private boolean footerShown() {
        return requestLoadMoreListener != null && loadMoreEnable && !loadMoreEndGone && !mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (mData.isEmpty()) {
            return emptyLayoutResId != 0 ? 1 : 0;
        }
        return mData.size() + (footerShown() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mData.isEmpty()) {
            return EMPTY_VIEW;
        }
        return position < mData.size() ? ITEM_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(mContext).inflate(emptyLayoutResId, parent, false);
        } else if (viewType == LOADING_VIEW) {
            view = loadMore().createView(parent);
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        final BaseViewHolder holder = new BaseViewHolder(view);
        holder.setAdapter(this);
        if (viewType == ITEM_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        } else if (viewType == LOADING_VIEW) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loadMore().getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                        loadMore().setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });
        }
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == ITEM_VIEW) {
            convert(holder, mData.get(position));
        } else if (viewType == LOADING_VIEW) {
            loadMore().convert(holder);
            if (loadMore().getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                // The footer came into view: ask for the next page once, after this layout pass.
                loadMore().setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (requestLoadMoreListener != null
                                && loadMore().getLoadMoreStatus() == LoadMoreView.STATUS_LOADING) {
                            requestLoadMoreListener.onLoadMoreRequested();
                        }
                    }
                });
            }
        }
    }
}
