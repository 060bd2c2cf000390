package com.android.drp.widget.WebView;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView for use inside a SwipeRefreshLayout: the pull-to-refresh is enabled only while the page
 * is scrolled to its top, so scrolling the page up does not start a refresh.
 */
public class WebView4Scroll extends WebView {

    public WebView4Scroll(Context context) {
        super(context);
    }

    public WebView4Scroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView4Scroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof SwipeRefreshLayout) {
                ((SwipeRefreshLayout) p).setEnabled(t == 0);
                break;
            }
        }
    }
}
