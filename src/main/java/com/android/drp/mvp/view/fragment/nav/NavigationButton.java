/*
 * Inflates its item layout into itself, so the icon, label and badge are child views found once in
 * the constructor. init supplies the icon, label and fragment class. NavFragment then reads the
 * class to create the tab's fragment and stores that fragment back here.
 */
package com.android.drp.mvp.view.fragment.nav;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;

/**
 * One tab of the bottom bar: icon, label and a count badge. It remembers the fragment class it
 * opens and, once created, the fragment itself.
 */
public class NavigationButton extends FrameLayout {
    private Fragment mFragment;
    private Class<?> mClx;
    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mDot;

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_nav_item, this, true);
        mIconView = (ImageView) findViewById(R.id.nav_iv_icon);
        mTitleView = (TextView) findViewById(R.id.nav_tv_title);
        mDot = (TextView) findViewById(R.id.nav_tv_dot);
    }

    /**
     * Must run before any tab change for this button, since NavFragment builds the fragment from
     * mClx.
     */
    public void init(int resIcon, int resTitle, Class<?> clx) {
        mIconView.setImageResource(resIcon);
        mTitleView.setText(resTitle);
        mClx = clx;
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection is passed on to the icon and label so their selector resources change with it.
        super.setSelected(selected);
        mIconView.setSelected(selected);
        mTitleView.setSelected(selected);
    }

    /**
     * Shows count on the badge (99+ above 99); 0 hides it.
     */
    public void showRedDot(int count) {
        // For example 5 shows "5" and 150 shows "99+"; 0 or a negative count hides the badge,
        // though its text is still set.
        mDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mDot.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public Class<?> getClx() {
        return mClx;
    }

    public Fragment getFragment() {
        return mFragment;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }
}
