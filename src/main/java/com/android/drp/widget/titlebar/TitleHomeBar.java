/*
 * A home-screen title bar with a title, a round user avatar on the left, a user name and a
 * clickable right icon area. The constructors funnel into init, which inflates the layout, looks
 * up the child views, fills them from XML attributes when present, and otherwise hides the right
 * area and avatar. It then forces a white background and adds top padding taken from
 * UiUtil.getStatusBarHeight. The setters change the title and icons afterwards. A static helper
 * resolves the platform status bar height by reflection and caches it.
 */
package com.android.drp.widget.titlebar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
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
import com.android.drp.util.TDevice;

import java.lang.reflect.Field;

import de.hdodenhof.circleimageview.CircleImageView;

public class TitleHomeBar extends FrameLayout {
    private LinearLayout mRightArea;
    private TextView mTitle;
    private TextView mUserName;
    private CircleImageView mUserIcon;
    private ImageView mRightIcon;
    private ImageView mUserType;

    public TitleHomeBar(Context context) {
        super(context);
        init(null, 0, 0);
    }

    public TitleHomeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0, 0);
    }

    public TitleHomeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = 21)
    public TitleHomeBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final Context context = getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the children belong to this view before findViewById runs.
        layoutInflater.inflate(R.layout.lay_title_home_bar, this, true);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mRightArea = (LinearLayout) findViewById(R.id.lv_right);
        mRightIcon = (ImageView) findViewById(R.id.iv_icon);
        mUserIcon = (CircleImageView) findViewById(R.id.image_user_bg);
        mUserType = (ImageView) findViewById(R.id.iv_user_type);
        mUserName = (TextView) findViewById(R.id.tv_user_name);

        if (attrs != null) {
            // The numeric indexes depend on each attribute's position in the generated
            // R.styleable.TitleHomeBar array.
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.TitleHomeBar, defStyleAttr, defStyleRes);
            attributes.getString(4);
            final String user_name = attributes.getString(3);

            final String titleText = attributes.getString(1);
            final Drawable icon = attributes.getDrawable(0);
            final Drawable user_icon = attributes.getDrawable(2);

            attributes.recycle();
            // A missing drawable is passed through as null, which leaves the view with no image;
            // the views stay visible.
            mRightIcon.setImageDrawable(icon);
            mUserIcon.setImageDrawable(user_icon);
            mUserName.setText(user_name);
            mTitle.setText(titleText);
        } else {
            // Without attributes the right area and avatar start hidden until setIcon or
            // setLeftIcon shows them.
            mRightArea.setVisibility(GONE);
            mUserIcon.setVisibility(GONE);
        }
        // This runs after the super constructor, so it replaces any background set in XML.
        TitleHomeBar.this.setBackgroundColor(getResources().getColor(R.color.white));
        // Adds the UiUtil.getStatusBarHeight value on top of any existing top padding so the
        // content sits below the status bar.
        this.setPadding(getPaddingLeft(), getPaddingTop() + UiUtil.getStatusBarHeight(getContext()), getPaddingRight(), getPaddingBottom());
    }

    public void setUserName(String name) {
        mUserName.setText(name);
    }

    public CircleImageView getmUserIcon() {
        return mUserIcon;
    }

    /**
     * 设置标题
     *
     * @param titleRes 标题字符串资源
     */
    @SuppressLint("ResourceType")
    public void setTitle(@StringRes int titleRes) {
        // A non-positive id counts as no title and leaves the current text.
        if (titleRes <= 0) {
            return;
        }
        mTitle.setText(titleRes);
    }

    /**
     * 设置右侧按钮图标
     *
     * @param iconRes 图标资源
     */
    @SuppressLint("ResourceType")
    public void setIcon(@DrawableRes int iconRes) {
        // Unlike setLeftIcon, a non-positive id hides the whole right area, including its click
        // target.
        if (iconRes <= 0) {
            mRightArea.setVisibility(View.GONE);
            return;
        }
        mRightIcon.setImageResource(iconRes);
        mRightArea.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右侧按钮点击事件
     *
     * @param onClickListener 点击事件
     */
    public void setIconOnClickListener(View.OnClickListener onClickListener) {
        // The listener is set on the area container, so it fires only while the area is visible.
        mRightArea.setOnClickListener(onClickListener);
    }

    /**
     * 设置左侧按钮图标
     *
     * @param iconRes 图标资源
     */
    @SuppressLint("ResourceType")
    public void setLeftIcon(@DrawableRes int iconRes) {
        // A non-positive id hides the avatar, which also removes its click target.
        if (iconRes <= 0) {
            mUserIcon.setVisibility(View.GONE);
            return;
        }
        mUserIcon.setImageResource(iconRes);
        mUserIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左侧按钮点击事件
     *
     * @param onClickListener 点击事件
     */
    public void setLeftIconOnClickListener(View.OnClickListener onClickListener) {
        mUserIcon.setOnClickListener(onClickListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Measurement is left entirely to FrameLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Cached status bar height in pixels; 0 means not yet resolved.
     */
    private static int EXT_PADDING_TOP;

    public static int getExtPaddingTop(Resources res) {
        // Only positive results are cached, so a resolved size of 0 is looked up again on each
        // call.
        if (EXT_PADDING_TOP > 0) {
            return EXT_PADDING_TOP;
        }
        try {
            // Reads the platform's internal status_bar_height dimen id by reflection and resolves
            // it to pixels through res.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            EXT_PADDING_TOP = res.getDimensionPixelSize(x);
        } catch (Exception e1) {
            // The fallback is returned without being cached, so a later call tries the reflection
            // again.
            e1.printStackTrace();
            // fallback when the system status bar height cannot be resolved
            return (int) TDevice.dp2px(25f);
        }
        return EXT_PADDING_TOP;
    }
}
