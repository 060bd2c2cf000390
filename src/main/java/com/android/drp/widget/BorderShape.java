/*
 * Shape that paints only border strips. Each RectF side holds the thickness of that edge, and zero
 * means that edge is not drawn. With no dash settings, each edge is filled as a rectangle inside
 * the shape bounds. With positive dash width and gap, each edge is stroked as a dashed line along
 * the middle of its strip, reusing one Path. An all-zero border leaves mBorder null, so draw
 * paints nothing.
 */
package com.android.drp.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * BorderShape
 */
public class BorderShape extends Shape {

    /**
     * 边框尺寸，可以是4边，也可以是其中一边，或者两边及以下。
     */
    private RectF mBorder = null;

    /**
     * 虚线路径绘制工具
     */
    private DashPathEffect mPathEffect = null;
    /**
     * Rebuilt by initPath for each dashed edge. It exists only when mPathEffect does, which the
     * dashed branch of draw relies on.
     */
    private Path mPath = null;

    /**
     * @param border    边框尺寸，可以是4边，也可以是其中一边，或者两边及以下。
     * @param dashWidth 虚线中每段线的宽度
     * @param dashGap   虚线中每段线间的间隙
     */
    public BorderShape(RectF border, float dashWidth, float dashGap) {
        super();
        if (border.left != 0 || border.top != 0 || border.right != 0
                || border.bottom != 0) {
            // The caller's RectF is kept by reference here, while setBorder copies into its own
            // instance.
            mBorder = border;
            // Dashes need both values positive; otherwise edges are drawn as solid rectangles.
            if (dashWidth > 0 && dashGap > 0) {
                mPathEffect = new DashPathEffect(new float[]{dashWidth,
                        dashGap}, 0);
                mPath = new Path();
            }
        }
    }

    public BorderShape(RectF border) {
        this(border, 0, 0);
    }

    /**
     * Changing the border here never creates the dash effect or the path, so dashing depends only
     * on the constructor arguments.
     */
    public void setBorder(RectF border) {
        if (border.left == 0 && border.top == 0 && border.right == 0
                && border.bottom == 0) {
            mBorder = null;
        } else if (mBorder == null) {
            mBorder = new RectF(border);
        } else {
            mBorder.set(border);
        }
    }

    /**
     * Copies the border into the caller's rect. If no border is set, the rect is returned
     * unchanged.
     */
    public RectF getBorder(RectF border) {
        if (mBorder != null && border != null) {
            border.set(mBorder);
        }
        return border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (mBorder == null) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        if (mPathEffect == null) {
            if (mBorder.left > 0) {
                // Each solid strip spans the full other dimension, so strips overlap at the
                // corners.
                canvas.drawRect(0, 0, mBorder.left, height, paint);
            }
            if (mBorder.top > 0) {
                canvas.drawRect(0, 0, width, mBorder.top, paint);
            }
            if (mBorder.right > 0) {
                canvas.drawRect(width - mBorder.right, 0, width, height, paint);
            }
            if (mBorder.bottom > 0) {
                canvas.drawRect(0, height - mBorder.bottom, width, height, paint);
            }
        } else {
            // Changes the caller's Paint to a stroke style with this dash effect. The identity
            // check skips the change when this effect is already set.
            if (paint.getPathEffect() != mPathEffect) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setPathEffect(mPathEffect);
            }
            if (mBorder.left > 0) {
                paint.setStrokeWidth(mBorder.left);
                // A stroke is centred on its line, so placing the line at half the thickness keeps
                // it inside the bounds: left 4 puts the line at x=2, covering 0 to 4.
                initPath(mBorder.left / 2, 0, mBorder.left / 2, height);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.top > 0) {
                paint.setStrokeWidth(mBorder.top);
                initPath(0, mBorder.top / 2, width, mBorder.top / 2);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.right > 0) {
                paint.setStrokeWidth(mBorder.right);
                // For width 100 and right 6, the line sits at x=97 and the stroke covers 94 to
                // 100.
                initPath(width - mBorder.right / 2, 0, width - mBorder.right
                        / 2, height);
                canvas.drawPath(mPath, paint);
            }
            if (mBorder.bottom > 0) {
                paint.setStrokeWidth(mBorder.bottom);
                initPath(0, height - mBorder.bottom / 2, width, height
                        - mBorder.bottom / 2);
                canvas.drawPath(mPath, paint);
            }
        }
    }

    private void initPath(float x1, float y1, float x2, float y2) {
        // Reset first, so the path holds only the current edge's single segment.
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
    }
}
