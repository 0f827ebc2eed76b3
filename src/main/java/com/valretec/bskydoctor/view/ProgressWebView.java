/*
 * WebView with a horizontal ProgressBar laid over it, driven by the load progress reported to its
 * inner WebChromeClient. onScrollChanged moves the bar to the scroll offset so it stays at the
 * visible top edge while the content scrolls.
 */
package com.valretec.bskydoctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView {

    private ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Children of a WebView take AbsoluteLayout params with x and y; the bar starts full width
        // at the origin.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, 0, 0));
        addView(progressBar);
        // Installs its own chrome client; setting a different client later stops the bar from
        // updating.
        setWebChromeClient(new ProgressChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lParams = (AbsoluteLayout.LayoutParams)progressBar.getLayoutParams();
        // Matching the scroll offset keeps the bar at the top-left of the visible area.
        lParams.x = l;
        lParams.y = t;
        progressBar.setLayoutParams(lParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value makes it visible again and sets the
            // progress, so a new load after a finished one shows it again.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
