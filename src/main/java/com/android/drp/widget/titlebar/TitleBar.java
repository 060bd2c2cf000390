package com.android.drp.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;

/**
 * Page title bar built from lay_title_bar: a back icon (iv_left) on the left, the title in the
 * middle and a text area (right_layout) on the right. The titles can be given in the layout with
 * tb_title and tb_right_title, or in code.
 */
public class TitleBar extends FrameLayout {
    private ImageView iv_left;
    private TextView tv_title;
    private LinearLayout right_layout;
    private TextView tv_right;

    public TitleBar(Context context) {
        super(context);
        init(null, 0);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.lay_title_bar, this, true);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_title = (TextView) findViewById(R.id.tv_title);
        right_layout = (LinearLayout) findViewById(R.id.right_layout);
        tv_right = (TextView) findViewById(R.id.tv_right);
        if (getBackground() == null) {
            setBackgroundColor(getResources().getColor(R.color.app_main_color));
        }
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
            tv_title.setText(a.getString(R.styleable.TitleBar_tb_title));
            tv_right.setText(a.getString(R.styleable.TitleBar_tb_right_title));
            a.recycle();
        }
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setTitleTextColor(int colorRes) {
        tv_title.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Size (a dimension resource) and colour (a colour resource) of the right-side title.
     */
    public void setRightTitleAttrs(int sizeRes, int colorRes) {
        tv_right.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(sizeRes));
        tv_right.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * Background of the bar: the colour resource, or the drawable when the colour is 0.
     */
    public void setBarBackgroundColor(int colorRes, int drawableRes) {
        if (colorRes != 0) {
            setBackgroundColor(getResources().getColor(colorRes));
        } else {
            setBackgroundResource(drawableRes);
        }
    }

    /**
     * The clicked view is iv_left, so one listener can tell it apart by id.
     */
    public void setLeftIconOnClickListener(View.OnClickListener listener) {
        iv_left.setOnClickListener(listener);
    }

    /**
     * The clicked view is right_layout.
     */
    public void setRightLayoutOnClickListener(View.OnClickListener listener) {
        right_layout.setOnClickListener(listener);
    }
}
