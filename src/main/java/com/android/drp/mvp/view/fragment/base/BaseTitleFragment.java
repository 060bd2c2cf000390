/*
 * Wraps each subclass screen in a shared title-bar layout. The base layout is fixed, and before
 * fields are bound, onBindViewBefore inflates the subclass content into the content container and
 * sets up the bar from the resource getters. A getter returning 0 means "not set": that colour or
 * size stays as laid out, and the right text or icon is hidden. The right text and the icon share
 * one click listener.
 */
package com.android.drp.mvp.view.fragment.base;

import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;

/**
 * 带标题栏的 Fragment 基类：标题栏在上，子类的内容布局在下
 */
public abstract class BaseTitleFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_title_base;
    }

    @Override
    protected void onBindViewBefore(View root) {
        ViewGroup content = (ViewGroup) root.findViewById(R.id.lay_content);
        // Attached straight into the content container, so the content's views are under root when
        // BaseFragment binds fields.
        LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), content, true);

        View titleBar = root.findViewById(R.id.lay_title_bar);
        // A background drawable takes precedence over a background colour when both are non-zero.
        if (getBgDrawable() != 0) {
            titleBar.setBackgroundResource(getBgDrawable());
        } else if (getBgColor() != 0) {
            titleBar.setBackgroundColor(ContextCompat.getColor(getActivity(), getBgColor()));
        }
        TextView title = (TextView) root.findViewById(R.id.tv_title);
        // Unlike the other getters, there is no 0 check here, so getTitleRes must return a real
        // string resource.
        title.setText(getTitleRes());
        if (getTitleColor() != 0) {
            title.setTextColor(ContextCompat.getColor(getActivity(), getTitleColor()));
        }
        TextView rightTitle = (TextView) root.findViewById(R.id.tv_right_title);
        if (getRightTitleRes() != 0) {
            rightTitle.setText(getRightTitleRes());
            if (getRightTitleColor() != 0) {
                rightTitle.setTextColor(ContextCompat.getColor(getActivity(), getRightTitleColor()));
            }
            if (getRightTitleSize() != 0) {
                // getDimension returns pixels, hence the pixel unit, so the size is not scaled a
                // second time.
                rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(getRightTitleSize()));
            }
            // Uses the icon's listener; the default of null leaves the text with no click action.
            rightTitle.setOnClickListener(getIconClickListener());
        } else {
            rightTitle.setVisibility(View.GONE);
        }
        ImageView icon = (ImageView) root.findViewById(R.id.iv_icon);
        if (getIconRes() != 0) {
            icon.setImageResource(getIconRes());
            icon.setOnClickListener(getIconClickListener());
        } else {
            icon.setVisibility(View.GONE);
        }
    }

    protected abstract int getContentLayoutId();

    protected abstract int getTitleRes();

    protected abstract int getRightTitleRes();

    protected abstract int getBgColor();

    protected abstract int getTitleColor();

    protected abstract int getBgDrawable();

    protected abstract int getRightTitleColor();

    protected abstract int getRightTitleSize();

    protected int getIconRes() {
        return 0;
    }

    protected View.OnClickListener getIconClickListener() {
        return null;
    }

    /** 重新加载页面数据 */
    public void fetchData() {
    }
}
