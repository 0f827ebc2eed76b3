/*
 * Draws divider lines between RecyclerView items using the theme's list divider drawable. The
 * constructor reads the drawable and checks the orientation. getItemOffsets reserves one pixel
 * beside or below every item. onDraw uses the orientation field to pick one of two loops, which
 * place the drawable just past each child's right or bottom edge plus its margin.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * recycler view 中的分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute set passed to obtainStyledAttributes; index 0 of the result is the theme's list
     * divider drawable.
     */
    public static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    public static final int HORIZONTAL = 0;

    public static final int VERTICAL = 1;

    private Drawable divider;

    private int orientation;
    private Context context;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        // The drawable is read before recycle(), because the TypedArray must not be used after it
        // is recycled.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * 设置分割线方向
     *
     */
    public void setOrientation(int orientation) {
        // Only HORIZONTAL (0) or VERTICAL (1) is accepted; any other value throws and leaves the
        // previous orientation in place.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A HORIZONTAL list places items side by side, so its dividers are vertical strips; a
        // VERTICAL list stacks items and gets horizontal lines.
        if (orientation == HORIZONTAL) {
            drawVerticalDividers(c, parent, state);
        } else {
            drawHorizontalDividers(c, parent, state);
        }
    }

    public void drawHorizontalDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Each line spans the parent's width inside its padding and is one pixel tall.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For example, a child bottom of 200 with bottomMargin 8 gives a divider from y 208 to
            // 209.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + 1;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVerticalDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Strips span the parent's inner height; each strip's width is the drawable's intrinsic
        // width.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // One pixel is reserved to the right of each item (horizontal) or below it (vertical),
        // where the dividers are drawn.
        if (orientation == HORIZONTAL) {
            outRect.set(0, 0, 1, 0);
        } else {
            outRect.set(0, 0, 0, 1);
        }
    }

}
