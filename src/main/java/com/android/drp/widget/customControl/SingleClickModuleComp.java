/*
 * A compound button: it inflates a layout holding an inner container with an icon and a label, and
 * exposes setters for the label text, the icon resource and the icon's layout params. Click
 * listeners are sent to the inner container rather than to this view, so taps on the inflated
 * content reach the caller's listener.
 */
package com.android.drp.widget.customControl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;

/**
 * 单按钮的复合控件
 */

public class SingleClickModuleComp extends LinearLayout {

    private ImageView imageView;
    private TextView textView;
    private int width;

    private LinearLayout linearLayout;

    /**
     * Attaches the inflated layout to this view and keeps the three children so the setters can
     * reach them.
     */
    public SingleClickModuleComp(Context ctx) {
        super(ctx);

        //把当前指定id的布局作为内存中的View对象进行实例化
        LayoutInflater.from(ctx).inflate(R.layout.component_signle_click_module, this, true);
        //当前xml布局页面中的控件临时存储
        linearLayout = (LinearLayout) this.findViewById(R.id.linearLayout);
        imageView = (ImageView) this.findViewById(R.id.imageView);
        textView = (TextView) this.findViewById(R.id.textView);
    }

    public SingleClickModuleComp(Context ctx, int width) {
        super(ctx);
        //把当前指定id的布局作为内存中的View对象进行实例化
        LayoutInflater.from(ctx).inflate(R.layout.component_signle_click_module, this, true);
        //当前xml布局页面中的控件临时存储
        linearLayout = (LinearLayout) this.findViewById(R.id.linearLayout);
        imageView = (ImageView) this.findViewById(R.id.imageView);
        textView = (TextView) this.findViewById(R.id.textView);
        this.width = width;

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setModuleName(String moduleName) {
        textView.setText(moduleName);
    }

    /**
     * resid is a drawable resource id, resolved by the ImageView.
     */
    public void setModuleImage(int resid) {
        imageView.setImageResource(resid);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // A null listener is ignored, so this method cannot clear a listener set earlier.
        if (onClickListener != null) {
            linearLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Replaces the icon's params outright; their type has to suit the icon's parent inside the
     * inflated layout.
     */
    public void setImageLayoutParams(ViewGroup.LayoutParams params) {
        imageView.setLayoutParams(params);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }
}
