/*
 * A ScrollView that reports its vertical scroll offset to a listener on every scroll change. It
 * also keeps reporting through a Handler that polls every 5 ms until the offset stops changing, so
 * movement that continues after the finger lifts is still reported. The Handler is bound to the
 * Looper of the thread that creates the view.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollChangeScrollView extends ScrollView {

    private ScrollListener scrollListener;

    private int lastScrollY;

    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each poll reports the offset but posts again only while it differs from the last
            // value seen, so the final, unchanged value is reported once more and then the chain
            // stops.
            int scrollY = getScrollY();
            // 此时的距离和记录下的距离不相等，在隔5毫秒给handler发送消息
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
            }
            if (scrollListener != null) {
                scrollListener.onScrolled(scrollY);
            }
        }
    };

    public ScrollChangeScrollView(Context context) {
        this(context, null);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (scrollListener != null) {
            scrollListener.onScrolled(t);
        }
        // Every change starts another poll, which keeps reporting after calls to onScrollChanged
        // stop.
        scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /***
     * 滚动回调
     *
     */
    public interface ScrollListener {
        void onScrolled(int scrollY);
    }
}
