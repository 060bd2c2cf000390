/*
 * A banner built entirely in code: a horizontal row holding a small spinner and a text view.
 * reconnect shows the banner in its connecting or failed form. hideWarnBannerView collapses the
 * banner and both children, so a later reconnect must show the text again.
 */
package com.android.drp.im.common.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.drp.R;

/**
 * 列表头部的网络提示条：连接中显示进度，连接失败提示点击重连，连接成功后隐藏
 */
public class NetWarnBannerView extends LinearLayout {

    private final TextView mText;
    private final ProgressBar mProgress;

    public NetWarnBannerView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        // These padding values are raw pixels, not dp, so the visible inset changes with screen
        // density.
        setPadding(20, 12, 20, 12);
        setBackgroundResource(R.color.tabs_banner_bg);
        mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mText = new TextView(context);
        // The fixed id lets other code reach the text view through findViewById.
        mText.setId(R.id.tv_net_warn);
        mText.setTextColor(getResources().getColor(R.color.tabs_text_dark));
        addView(mProgress);
        addView(mText);
    }

    public void setNetWarnText(String text) {
        mText.setText(text);
    }

    /**
     * @param connecting true 正在连接（显示进度），false 连接失败
     */
    public void reconnect(boolean connecting) {
        setVisibility(VISIBLE);
        mText.setVisibility(VISIBLE);
        // Only the spinner depends on the flag: true shows spinner and text, false shows the text
        // alone. The wording is left to setNetWarnText.
        mProgress.setVisibility(connecting ? VISIBLE : GONE);
    }

    public void hideWarnBannerView() {
        setVisibility(GONE);
        mText.setVisibility(GONE);
        mProgress.setVisibility(GONE);
    }
}
