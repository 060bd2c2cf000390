/*
 * Draws one small circle per page of the attached ViewPager and fills the current one. It redraws
 * whenever the pager selects a page or setCurrentItem is called; both paths update the current
 * field.
 */
package com.android.drp.widget.pageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a pager, the current page's filled.
 */
public class CirclePageIndicator extends View {
    private ViewPager pager;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                invalidate();
            }
        });
        invalidate();
    }

    /**
     * Call setViewPager first, since this moves the pager directly.
     */
    public void setCurrentItem(int item) {
        pager.setCurrentItem(item);
        current = item;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for 16 dp; width takes what the parent offers.
        int height = (int) (16 * getResources().getDisplayMetrics().density);   // a row of dots
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until a pager with an adapter is attached.
        if (pager == null || pager.getAdapter() == null) return;
        int count = pager.getAdapter().getCount();
        float radius = 3 * getResources().getDisplayMetrics().density;
        // Centres dots spaced four radii apart. At density 2 the radius is 6 px, so 3 pages in a
        // 200 px view start at (200 - 72) / 2 + 12 = 76, giving centres 76, 100 and 124.
        float left = (getWidth() - count * radius * 4) / 2 + radius * 2;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? Color.rgb(0x2e, 0x7d, 0x32) : Color.GRAY);
            canvas.drawCircle(left + i * radius * 4, getHeight() / 2f, radius, paint);
        }
    }
}
