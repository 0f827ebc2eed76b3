/*
 * Lays out fixed-height TextViews in one vertical LinearLayout, padded with OFFSET blank rows at
 * each end, and sizes itself to 2*OFFSET+1 rows. Scroll offset and selectedIndex are tied by y =
 * selectedIndex * itemHeight: setSelection scrolls from the index, and onScrollChanged derives the
 * index from the scroll. Lifting the finger, cancelling, or a fling calls settle, which snaps back
 * onto the row and reports it to the listener. Nothing is shown until setItems runs.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：竖直滚动的文字列表，中间一行为选中项，松手后停在最近的一行上。
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * 选中行上下各显示的行数
     */
    private static final int OFFSET = 1;
    private static final int ITEM_HEIGHT_DP = 40;

    private LinearLayout container;
    private List<String> items = new ArrayList<>();
    private int itemHeight;
    private int selectedIndex = 0;
    private OnWheelViewListener onWheelViewListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        // 40dp is converted to pixels once, e.g. 80px at density 2.0; the row views and all scroll
        // arithmetic use this value.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> list) {
        items.clear();
        // The list is copied, so later changes to the caller's list are not seen, and a null list
        // throws NullPointerException.
        items.addAll(list);
        container.removeAllViews();
        // 首尾各补空行，使第一项和最后一项也能滚到中间
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItemView(""));
        }
        applyHeight();
        // Every new list starts at the first item; with an empty list setSelection returns early
        // and selectedIndex keeps its old value.
        setSelection(0);
    }

    private void applyHeight() {
        if (getLayoutParams() != null) {
            // With OFFSET 1 this is three rows, e.g. 3 × 80px = 240px.
            getLayoutParams().height = itemHeight * (OFFSET * 2 + 1);
            setLayoutParams(getLayoutParams());
        } else {
            setMinimumHeight(itemHeight * (OFFSET * 2 + 1));
        }
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        return tv;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        refreshItemColors();
        final int y = position * itemHeight;
        // Posted so the scroll happens after layout; before the content has a height, ScrollView
        // clamps the offset to 0.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    private void refreshItemColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            // Child i shows item i − OFFSET, so the highlighted child is selectedIndex + OFFSET
            // and the blank rows stay light.
            tv.setTextColor(i == selectedIndex + OFFSET ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0 && !items.isEmpty()) {
            // Picks the nearest row: with 80px rows, t = 130 gives 1.625, which rounds to 2 and is
            // then clamped into the item range.
            int index = Math.round((float) t / itemHeight);
            index = Math.max(0, Math.min(index, items.size() - 1));
            if (index != selectedIndex) {
                selectedIndex = index;
                refreshItemColors();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            settle();
        }
        return handled;
    }

    @Override
    public void fling(int velocityY) {
        // 不做惯性滚动，松手即停在最近的一行
        settle();
    }

    private void settle() {
        if (items.isEmpty()) {
            return;
        }
        // Snaps to the row that onScrollChanged last picked; the listener is told each time, even
        // if the row did not change.
        smoothScrollTo(0, selectedIndex * itemHeight);
        if (onWheelViewListener != null) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public String getSeletedItem() {
        // Returns null before any items are set or after an empty list.
        if (items.isEmpty()) {
            return null;
        }
        return items.get(selectedIndex);
    }
}
