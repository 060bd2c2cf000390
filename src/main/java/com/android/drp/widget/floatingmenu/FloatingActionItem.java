/*
 * Immutable settings for one floating-menu button, filled in through its Builder and read field by
 * field when FloatingActionMenu builds the button's ImageView. Any value the builder is not given
 * stays 0.
 */
package com.android.drp.widget.floatingmenu;

/**
 * One button of a floating menu: its picture, padding and delay before it shows.
 */
public class FloatingActionItem {
    final int id;
    /**
     * Drawable resource shown as the button's image.
     */
    final int resId;
    /**
     * Pixels, applied equally to all four sides of the image.
     */
    final int padding;
    final int delay;

    private FloatingActionItem(Builder b) {
        id = b.id;
        resId = b.resId;
        padding = b.padding;
        delay = b.delay;
    }

    public static class Builder {
        private final int id;
        private int resId;
        private int padding;
        private int delay;

        public Builder(int id) {
            this.id = id;
        }

        public Builder withResId(int resId) {
            this.resId = resId;
            return this;
        }

        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder withDelay(int delay) {
            this.delay = delay;
            return this;
        }

        public FloatingActionItem build() {
            return new FloatingActionItem(this);
        }
    }
}
