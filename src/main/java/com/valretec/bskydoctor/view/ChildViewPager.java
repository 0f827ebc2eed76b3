/*
 * ViewPager for use inside another scrollable parent, claiming its own touch gestures so the
 * parent does not take them.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 在viewpager内的ViewPager控件
 */
public class ChildViewPager extends ViewPager {
    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //禁止父控件拦截滑动事件
        requestDisallowInterceptTouchEvent(true);
        // The request is repeated on every event and passes up through all ancestors, so none of
        // them intercepts the rest of the gesture.
        return super.onTouchEvent(event);
    }
}
