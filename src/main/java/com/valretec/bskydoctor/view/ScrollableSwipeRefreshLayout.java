/*
 * SwipeRefreshLayout that decides whether pull-to-refresh may start by checking its first child
 * other than mProgressView. The gesture is allowed only when that content cannot scroll further
 * up, with separate checks for AbsListView and for other views.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class ScrollableSwipeRefreshLayout extends SwipeRefreshLayout {

    private View mProgressView;

    public ScrollableSwipeRefreshLayout(Context context) {
        super(context);
        // Captured in the constructor, so it holds whatever child sits at index 0 once the
        // superclass constructor has run, or null if there is none.
        mProgressView = getChildAt(0);
    }

    public ScrollableSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressView = getChildAt(0);
    }

    // 判断子view是否还能向上滚动
    @Override
    public boolean canChildScrollUp() {
        View scrollableView = null;
        // Skips mProgressView and takes the first other child as the content view.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mProgressView) {
                scrollableView = getChildAt(i);
                break;
            }
        }
        // With no content child, the layout treats itself as at the top.
        if (scrollableView == null) {
            return false;
        }
        if (scrollableView instanceof AbsListView) {
            // A list can still scroll up if its first visible position is above 0, or if the first
            // child's top sits above the top padding (for example, top -12 with padding 0). An
            // empty list counts as at the top.
            final AbsListView listView = (AbsListView)scrollableView;

            if (listView.getChildCount() == 0) {
                return false;
            }

            // 第一项不可见或未完全显示时，列表仍可向上滚动
            boolean scrollable = listView.getFirstVisiblePosition() > 0 || listView.getChildAt(0)
                    .getTop() < listView.getPaddingTop();

            return scrollable;
        } else {
            // A direction of -1 asks whether the view can scroll upward.
            boolean scrollable = ViewCompat.canScrollVertically(scrollableView, -1);

            return scrollable;
        }
    }
}
