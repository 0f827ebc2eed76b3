/*
 * Draws grid lines into the 1px gap that getItemOffsets reserves to the right of and below each
 * child, so both methods must use the same width.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valretec.bskydoctor.R;

/**
 * 网格列表的分割线：每个条目的右边和下边各画一条 1px 的线
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int DIVIDER_WIDTH = 1;
    private Paint paint;

    public ItemDividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.deliver_color));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Margins are added so the lines sit outside each child's margin box, in the reserved
            // gap.
            final int right = child.getRight() + params.rightMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical line runs one pixel past the bottom so it meets the horizontal line at
            // the corner.
            c.drawRect(new Rect(right, child.getTop(), right + DIVIDER_WIDTH, bottom + DIVIDER_WIDTH), paint);
            c.drawRect(new Rect(child.getLeft(), bottom, right + DIVIDER_WIDTH, bottom + DIVIDER_WIDTH), paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applied to every item, last column and last row included, so the grid also gets right
        // and bottom border lines.
        outRect.set(0, 0, DIVIDER_WIDTH, DIVIDER_WIDTH);
    }
}
