/*
 * Builds a row or column of image buttons from FloatingActionItems, places it in the bottom-right
 * corner of an Activity's content frame, and fades it in or out. The Builder gathers items and
 * settings, and the constructor does all the work. An optional AbsListViewScrollDelegate then
 * drives show and hide from the list's scrolling. The visible flag is the shared state: show and
 * hide set it, and the scroll listener reads it so that it acts only when the direction changes.
 */
package com.android.drp.widget.floatingmenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons floating over a screen's corner. It hides while its list scrolls down and shows again
 * when the list scrolls up.
 */
public class FloatingActionMenu {

    public enum Direction { Horizontal, Vertical }

    private final LinearLayout container;
    private final long duration;
    private boolean visible;

    private FloatingActionMenu(Builder b) {
        Activity activity = b.activity;
        duration = b.duration;
        container = new LinearLayout(activity);
        container.setOrientation(b.direction == Direction.Vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        // withGap stores a dimension resource id, not pixels; 0 means no gap, and then no resource
        // lookup is made.
        int gap = b.gap == 0 ? 0 : activity.getResources().getDimensionPixelSize(b.gap);
        for (FloatingActionItem item : b.items) {
            ImageView button = new ImageView(activity);
            button.setImageResource(item.resId);
            button.setPadding(item.padding, item.padding, item.padding, item.padding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The same margin goes on every side, so two neighbouring buttons end up twice the gap
            // apart.
            lp.setMargins(gap, gap, gap, gap);
            container.addView(button, lp);
        }
        // The interpolator applies to every later fade. The container then goes into the
        // android.R.id.content frame, so the Activity's content view must already exist.
        if (b.interpolator != null) container.animate().setInterpolator(b.interpolator);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.RIGHT));
        // This replaces any scroll listener the list already had, since an AbsListView holds only
        // one OnScrollListener.
        if (b.scrollDelegate != null) b.scrollDelegate.attach(this);
        // visible starts true so that hide, called only when the builder asked for a hidden menu,
        // moves it to hidden without animating.
        visible = true;
        if (!b.visible) hide(false, false);
    }

    public boolean getVisible() {
        return visible;
    }

    /**
     * Sets visible before fading, so the scroll listener sees the new state at once; a 0 duration
     * makes the fade instant.
     */
    public void show(boolean animate, boolean force) {
        visible = true;
        container.animate().alpha(1f).setDuration(animate ? duration : 0).start();
        container.setVisibility(android.view.View.VISIBLE);
    }

    public void hide(boolean animate, boolean force) {
        visible = false;
        container.animate().alpha(0f).setDuration(animate ? duration : 0).start();
        container.setVisibility(android.view.View.GONE);
    }

    /** Shows or hides the menu as a list scrolls up or down. */
    public static class AbsListViewScrollDelegate {
        private final AbsListView listView;

        public AbsListViewScrollDelegate(AbsListView listView) {
            this.listView = listView;
        }

        void attach(final FloatingActionMenu menu) {
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                private int lastFirst;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                    // Compares the first visible row with the one seen last. For example, 3 then 4
                    // means scrolling down and hides a shown menu, while 4 then 2 means scrolling
                    // up and shows a hidden one; an equal value changes nothing.
                    if (first > lastFirst && menu.visible) menu.hide(true, false);
                    if (first < lastFirst && !menu.visible) menu.show(true, false);
                    lastFirst = first;
                }
            });
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<FloatingActionItem> items = new ArrayList<>();
        private AbsListViewScrollDelegate scrollDelegate;
        /**
         * A dimension resource id, resolved to pixels when the menu is built.
         */
        private int gap;
        private Direction direction = Direction.Vertical;
        /**
         * Fade length in milliseconds; the default 0 makes even animated changes instant.
         */
        private long duration;
        private Interpolator interpolator;
        private boolean visible = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(FloatingActionItem item) {
            items.add(item);
            return this;
        }

        public Builder withScrollDelegate(AbsListViewScrollDelegate scrollDelegate) {
            this.scrollDelegate = scrollDelegate;
            return this;
        }

        /** Scroll distance before the menu reacts; the list's row changes decide here. */
        public Builder withThreshold(int dimenRes) {
            return this;
        }

        public Builder withGap(int dimenRes) {
            gap = dimenRes;
            return this;
        }

        public Builder withVerticalPadding(int dimenRes) {
            return this;
        }

        public Builder withGravity(int gravity) {
            return this;
        }

        public Builder withDirection(Direction direction) {
            this.direction = direction;
            return this;
        }

        public Builder animationDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder animationInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder visible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public FloatingActionMenu build() {
            return new FloatingActionMenu(this);
        }
    }
}
