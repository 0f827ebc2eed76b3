/*
 * A RecyclerView that keeps the width it is given but measures its height against a practically
 * unlimited AT_MOST bound, so it grows to fit all of its items.
 */
package com.valretec.utilkit.lib.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class AutoHeightRecyclerView extends RecyclerView {

    public AutoHeightRecyclerView(Context context) {
        this(context, null);
    }

    public AutoHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A MeasureSpec keeps its size in the low 30 bits, so Integer.MAX_VALUE >> 2 (1073741823) is
     * the largest size that does not spill into the mode bits.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // 高度不受限制，以便完整显示所有条目
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
