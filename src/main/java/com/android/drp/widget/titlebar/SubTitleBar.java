/*
 * A title bar view with a title, a right-side description and icon group, and a second right-side
 * group that appears only when its icon is configured. Each constructor funnels into init, which
 * inflates the layout into this view, looks up the child views and, when XML attributes exist,
 * applies them once. The public setters change the title and right icon afterwards, and the
 * listener setters attach click handling to the two right-side groups.
 */
package com.android.drp.widget.titlebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;
import com.blankj.utilcode.util.StringUtils;

public class SubTitleBar extends FrameLayout {
    /**
     * Child views are looked up in init; the fields ending in 0 belong to the second right-side
     * group.
     */
    private TextView tv_title, tv_desc, tv_desc0;
    private ImageView iv_right, iv_right0;
    private LinearLayout layout_right, layout_right0;

    public SubTitleBar(@NonNull Context context) {
        super(context);
        init(null, 0, 0);
    }

    public SubTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public SubTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = 21)
    public SubTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化，获得自定义控件属性
     *
     * @param attrs        属性
     * @param defStyleAttr 控件内部风格属性
     */
    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final Context context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children are added to this view; findViewById
        // below depends on this happening first.
        layoutInflater.inflate(R.layout.lay_sub_title_bar, this, true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        layout_right = (LinearLayout) findViewById(R.id.layout_right);
        tv_desc0 = (TextView) findViewById(R.id.tv_desc0);
        iv_right0 = (ImageView) findViewById(R.id.iv_right0);
        layout_right0 = (LinearLayout) findViewById(R.id.layout_right0);
        // A bar created in code has no attributes, so it shows the layout's own defaults.
        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SubTitleBar, defStyleAttr, defStyleRes);
            // The numeric indexes depend on each attribute's position in the generated
            // R.styleable.SubTitleBar array, so adding or removing an attribute there can shift
            // them.
            final String title = attributes.getString(6);
            final String desc = attributes.getString(1);
            final Drawable icon = attributes.getDrawable(3);

            final int titleBg = attributes.getColor(0, 0);
            // Defaults to 20 when absent, and setTextSize reads the value as sp.
            final float title_size = attributes.getFloat(5, 20f);

            final String desc0 = attributes.getString(2);
            final Drawable icon0 = attributes.getDrawable(4);

            // Every value is already copied out, so the array can be recycled before the views are
            // updated.
            attributes.recycle();
            tv_title.setText(title);
            tv_title.setTextSize(title_size);
            // A null, empty or whitespace-only description leaves the layout's text in place.
            if (!StringUtils.isTrimEmpty(desc)) {
                tv_desc.setText(desc);
            }
            if (icon != null) {
                iv_right.setImageDrawable(icon);
            } else {
                iv_right.setVisibility(View.GONE);
            }
            // The second group is shown only when it has an icon, and its description is applied
            // only in that case.
            if (icon0 != null) {
                layout_right0.setVisibility(View.VISIBLE);
                if (!StringUtils.isTrimEmpty(desc0)) {
                    tv_desc0.setText(desc0);
                }
                iv_right0.setImageDrawable(icon0);
            }
            // Zero means no color was given, so a fully transparent color (also 0) is ignored as
            // well.
            if (titleBg != 0) {
                this.setBackgroundColor(titleBg);
            }
        }
    }

    /**
     * 设置标题
     *
     * @param titleRes 标题字符串资源
     */
    @SuppressLint("ResourceType")
    public void setTitle(@StringRes int titleRes) {
        // A non-positive id counts as no title and keeps the current text.
        if (titleRes <= 0) {
            return;
        }
        tv_title.setText(titleRes);
    }

    /**
     * 设置右侧按钮图标
     *
     * @param iconRes 图标资源
     */
    @SuppressLint("ResourceType")
    public void setRightIcon(@DrawableRes int iconRes) {
        // A non-positive id hides just the image, not the clickable layout_right around it.
        if (iconRes <= 0) {
            iv_right.setVisibility(View.GONE);
            return;
        }
        iv_right.setImageResource(iconRes);
        iv_right.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧按钮点击事件
     *
     * @param onClickListener 点击事件
     */
    public void setRightLayoutOnClickListener(View.OnClickListener onClickListener) {
        // The listener is attached to the whole right layout, so a tap anywhere in it fires, not
        // only on the icon.
        layout_right.setOnClickListener(onClickListener);
    }

    public void setRightLayoutFirstOnClickListener(View.OnClickListener onClickListener) {
        // This listener is attached even while the second group is not visible, so it takes effect
        // once an icon has made it visible.
        layout_right0.setOnClickListener(onClickListener);
    }
}
