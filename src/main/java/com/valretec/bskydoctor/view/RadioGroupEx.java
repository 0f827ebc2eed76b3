/*
 * Lays out RadioGroup children left to right and starts a new row when the next child, with its
 * margins, would pass the right padding. onMeasure and onLayout apply the same wrapping test, one
 * against the width spec and one against the final width, so the rows measured match the rows
 * placed. Each row is as tall as its tallest child including margins.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Description: 自定义可自动换行的RadioGroup
 *
 */

public class RadioGroupEx extends RadioGroup {

    private static final String TAG = "RadioGroupEx";

    public RadioGroupEx(Context context) {
        super(context);
    }

    public RadioGroupEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthResult = 0;
        int heightResult = 0;

        int tempWidth = 0;
        int tempResultWidth = 0;
        int tempHeight = 0;

        // widthSize is the wrapping limit even when the mode is not EXACTLY.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int count = getChildCount();
        // Children are measured first, so their measured sizes exist for the row sums below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams
                    .rightMargin;
            // Wrap test: with widthSize 300, no padding and three 120-wide children, the first two
            // fill 240 and the third would reach 360, so it starts row two and the result width is
            // 240. On a wrap, the finished row's height is added and the new row starts at this
            // child's height.
            if (childWidth + tempWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
                tempResultWidth = Math.max(tempWidth, tempResultWidth);
                tempWidth = childWidth;

                heightResult += tempHeight;
                tempHeight = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams
                        .bottomMargin;
            } else {
                tempWidth += childWidth;
                tempHeight = Math.max(tempHeight, child.getMeasuredHeight() + layoutParams
                        .topMargin + layoutParams.bottomMargin);
            }

            // The last row is never closed by a wrap, so its height and width are added here; with
            // no children, both results stay at the padding alone.
            if (i == (count - 1)) {
                heightResult += tempHeight;
                tempResultWidth = Math.max(tempWidth, tempResultWidth);
            }
        }

        widthResult = tempResultWidth + getPaddingLeft() + getPaddingRight();
        heightResult += getPaddingTop() + getPaddingBottom();

        // An EXACTLY spec replaces the computed size.
        widthResult = widthMode == MeasureSpec.EXACTLY ? widthSize : widthResult;
        heightResult = heightMode == MeasureSpec.EXACTLY ? heightSize : heightResult;

        setMeasuredDimension(widthResult, heightResult);
    }

    /**
     * Places children row by row from the top-left padding, wrapping on the same test as onMeasure
     * but against the actual width r - l.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int widthEdge = getPaddingLeft();
        int heightEdge = getPaddingTop();
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();

            // On a wrap, the next row starts below the tallest child of the row just ended.
            if (widthEdge + child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams
                    .rightMargin+ getPaddingRight() > (r - l)) {
                widthEdge = getPaddingLeft();
                heightEdge += maxHeight;
                maxHeight = getChildAt(i).getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
            } else {
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + layoutParams.topMargin + layoutParams
                        .bottomMargin);
            }
            // Margins are applied inside each child's slot, and widthEdge then advances by both
            // margins plus the child's width.
            int left = widthEdge + layoutParams.leftMargin;
            int top = heightEdge + layoutParams.topMargin;
            int right = left + child.getMeasuredWidth();
            int bottom = top + child.getMeasuredHeight();
            child.layout(left, top, right, bottom);
            widthEdge += layoutParams.leftMargin+child.getMeasuredWidth() + layoutParams.rightMargin;
        }
    }
}
