/*
 * Separates RecyclerView items with a 10dp band in the app's base background colour.
 * getItemOffsets reserves 10dp below every item, and onDraw paints a rectangle across the parent's
 * inner width directly below each child's bottom margin, filling that space.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valretec.bskydoctor.R;
import com.valretec.bskydoctor.util.CommonUtils;

/**
 * recyclerView添加分割线
 */
public class GapItemDecoration extends RecyclerView.ItemDecoration {

    private final static int SPACING_DP = 10;
    private Context context;

    public GapItemDecoration(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView mRecyclerView = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            // The height is converted from dp with CommonUtils.dp2px so the band matches the
            // offset reserved below each item.
            final int bottom = top + CommonUtils.dp2px(context, 10.0F);
            Rect rect = new Rect(left,top,right,bottom);
            Paint paint = new Paint();
            paint.setColor(context.getResources().getColor(R.color.base_background_color));
            c.drawRect(rect, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        outRect.set(0,0,0, CommonUtils.dp2px(context, 10.0F));
    }

}
