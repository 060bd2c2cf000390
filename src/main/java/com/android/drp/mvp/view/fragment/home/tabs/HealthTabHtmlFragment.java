/*
 * Shows the health home page in a WebView with JavaScript on. Each load sends the user id as a
 * query parameter and the user token as a request header. The first load, pull-to-refresh, and the
 * reload button all go through loadPage, which first hides the error panel. A load error shows the
 * panel again, and a finished page stops the refresh spinner.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.widget.WebView.WebView4Scroll;

import java.util.HashMap;
import java.util.Map;

/**
 * 健康 as a web page: the health home page, sent the user's token; pull to reload, and a reload
 * button when the page fails.
 */
public class HealthTabHtmlFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String HEALTH_HOME_URL = "https://api.health-platform.example:8804/myHealth/toHealthHome";

    @BindView(R.id.layout_web_html)
    LinearLayout layout_web_html;
    @BindView(R.id.swipe_fresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.web_html)
    WebView4Scroll html;
    @BindView(R.id.layout_loading)
    LinearLayout layout_loading;
    @BindView(R.id.btn_loading)
    Button btn_loading;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_tab_html;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        html.getSettings().setJavaScriptEnabled(true);
        html.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps followed links inside this WebView; returning true marks the load as
                // handled here. These follow-on loads carry no token header.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the panel holding the reload button, whose click runs loadPage again.
                layout_loading.setVisibility(View.VISIBLE);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        btn_loading.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        loadPage();
    }

    @Override
    public void onRefresh() {
        loadPage();
    }

    @Override
    public void onClick(View v) {
        loadPage();
    }

    private void loadPage() {
        layout_loading.setVisibility(View.GONE);
        Map<String, String> headers = new HashMap<>();
        headers.put("token", AppManager.getUserToken());
        // A fresh header map is built on every load, so it always carries the current token and
        // user id.
        html.loadUrl(HEALTH_HOME_URL + "?userId=" + AppManager.getUserId(), headers);
    }
}
