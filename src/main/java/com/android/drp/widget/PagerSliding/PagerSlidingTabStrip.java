/*
 * Builds one TextView tab per title into a horizontal LinearLayout held by the scroll view, and
 * draws the indicator itself in onDraw. currentPosition and currentPositionOffset are written by
 * the pager's scroll callback, or by selectedTab when no pager is bound, and read by onDraw.
 * setViewPager needs the pager's adapter to be set already, and setOnPageChangeListener works only
 * after setViewPager, because it uses pager directly. Tab text colors are reset by updateTabStyles
 * on page selection and on taps.
 */
package com.android.drp.widget.PagerSliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;

/**
 * Row of tabs for a ViewPager, one per page titled by the adapter's getPageTitle, sharing the
 * width. A tab tap shows its page and tells the tab listener; a line under the tabs follows the
 * pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the page at the left of the current scroll; with currentPositionOffset, the
     * fraction from 0 to 1 toward the next page, it places the indicator.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private ViewPager pager;
    private OnClickTabListener onClickTabListener;

    public interface OnClickTabListener {
        void onClickTab(View tab, int position);
    }

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill-viewport stretches the container to the strip's width, so weighted tabs share it;
        // setWillNotDraw(false) is needed because a ViewGroup otherwise skips onDraw and no
        // indicator would appear.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(getResources().getColor(R.color.app_main_color));
    }

    public void setViewPager(final ViewPager pager) {
        this.pager = pager;
        // The adapter's count is read once, so pages added later get no tab until setViewPager or
        // setTabs runs again.
        CharSequence[] titles = new CharSequence[pager.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) titles[i] = pager.getAdapter().getPageTitle(i);
        setTabs(titles);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Storing the position and offset and redrawing makes the indicator slide with the
                // finger during a swipe.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
        });
        // No callback fires for the page already showing, so the strip syncs with it here.
        currentPosition = pager.getCurrentItem();
        updateTabStyles(currentPosition);
    }

    /**
     * Tabs with these titles; a tap selects the tab, shows its page when a pager is bound, and tells
     * the tab listener (a strip of categories that swap the pager's adapter has no pager of its own).
     */
    public void setTabs(CharSequence[] titles) {
        // Replaces every tab; the new tabs use weight 1 and 15sp, so earlier setShouldExpand and
        // setTextSize calls no longer apply.
        tabsContainer.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a pager, setCurrentItem leads to onPageSelected, which restyles the
                    // tabs; without one, selectedTab restyles and moves the indicator.
                    if (pager != null) pager.setCurrentItem(position);
                    else selectedTab(position);
                    if (onClickTabListener != null) onClickTabListener.onClickTab(v, position);
                }
            });
            // Zero width with weight 1 splits the container's width equally among the tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabStyles(currentPosition);
    }

    /** true: the tabs share the strip's width; false: each is as wide as its title. */
    public void setShouldExpand(boolean shouldExpand) {
        // Applies only to the tabs present now, so call it after setTabs or setViewPager.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    /** The tabs' text size in pixels. */
    public void setTextSize(int textSizePx) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    public void setOnClickTabListener(OnClickTabListener listener) {
        onClickTabListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    public void selectedTab(int position) {
        // With a pager bound, currentPosition stays under the pager's control, so here only the
        // text colors change.
        if (pager == null) currentPosition = position;
        updateTabStyles(position);
        invalidate();
    }

    public void scrollToChild(int position, int offset) {
        // Positions at or beyond the tab count are ignored; otherwise the strip scrolls so that
        // the tab's left edge plus offset reaches its left side.
        if (position < tabsContainer.getChildCount()) {
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft() + offset, 0);
        }
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(getResources().getColor(
                    i == selected ? R.color.app_main_color : R.color.last_msg_tv_color));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The indicator is interpolated toward the next tab: with tab 0 spanning 0 to 100 px, tab
        // 1 spanning 100 to 200 px and an offset of 0.25, it runs from 25 to 125. The last tab has
        // no next, so it is skipped there.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // The indicator is 2dp thick, drawn along the strip's bottom edge.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }
}
