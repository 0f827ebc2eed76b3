/*
 * A compound row that inflates its own layout, shows a label taken from the item_label_name XML
 * attribute, and offers an add icon and a history list. Taps on the add icon go to a registered
 * listener, which receives the inflated root. Setting an adapter also gives the list a fresh
 * vertical LinearLayoutManager.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valretec.bskydoctor.R;

/**
 * 自定义添加按钮
 */
public class AddItemView extends LinearLayout {
    private TextView labelText;
    private ImageView addButton;
    private ItemClickListener itemClickListener;
    private RecyclerView historyRecyclerView;

    public AddItemView(Context context) {
        this(context, null);
    }

    public AddItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddItemView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Because this view is passed as the root, the layout is attached to it, and the returned
        // rootView is this view itself.
        final View rootView = LayoutInflater.from(context).inflate(R.layout.view_add_item, this);
        labelText = (TextView) rootView.findViewById(R.id.tv_label_name);
        addButton = (ImageView) rootView.findViewById(R.id.iv_add_more);
        historyRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_history);

        // From the one-argument constructor attrs is null, so no label is found; getString then
        // returns null and the label shows empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AddItemView, defStyle, 0);
        String labelName = a.getString(R.styleable.AddItemView_item_label_name);
        labelText.setText(labelName);
        a.recycle();

        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are simply dropped.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(rootView);
                }

            }
        });

    }

    /**
     * 设置添加按钮监听器(监听添加按钮点击事件)
     *
     * @param itemClickListener AddButton按钮点击回调接口
     */
    public void setOnAddItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置显示历史记录的RecyclerView适配器
     *
     * @param adapter RecyclerView的Adapter
     */
    public void setHistoryRecyclerViewAdapter(BaseQuickAdapter adapter) {
        // A new LinearLayoutManager is created on every call, so calling again replaces both the
        // manager and the adapter.
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        historyRecyclerView.setAdapter(adapter);
    }

    public interface ItemClickListener {
        void onItemClick(View view);
    }
}
