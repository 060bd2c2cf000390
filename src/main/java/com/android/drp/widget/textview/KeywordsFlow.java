/*
 * Keeps every keyword fed to it. On each go2Show it discards its current tags and rebuilds one
 * rounded CircleView per kept keyword, stacked vertically and fading in over the set duration.
 * Keywords are never removed, so a later call also shows all earlier ones.
 */
package com.android.drp.widget.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.android.drp.R;
import com.android.drp.mvp.model.Diseasestate;
import com.android.drp.util.TDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 关键词标签区：feedKeyword 收下的词在 go2Show 时以 CircleView 标签淡入显示（主色文字、白底），
 * 点击标签交给 setOnItemClickListener 的监听器
 */
public class KeywordsFlow extends LinearLayout {
    private final List<Diseasestate> keywords = new ArrayList<>();
    private long duration;
    /**
     * Given to every tag, so the clicked view is the CircleView and its fid identifies the
     * keyword.
     */
    private OnClickListener itemClickListener;

    public KeywordsFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        itemClickListener = listener;
    }

    public boolean feedKeyword(Diseasestate keyword) {
        // ArrayList.add always returns true.
        return keywords.add(keyword);
    }

    /** Shows the keywords fed so far; animType only chooses the way in, which is a fade here. */
    public boolean go2Show(int animType) {
        removeAllViews();
        for (Diseasestate k : keywords) {
            CircleView tag = new CircleView(getContext());
            tag.setText(k.getFname());
            tag.setFid(k.getFid());
            tag.setTextColor(getResources().getColor(R.color.app_main_color));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(TDevice.dp2px(16));
            // A 1 px outline in the main colour around a white fill.
            bg.setStroke(1, getResources().getColor(R.color.app_main_color));
            bg.setColor(getResources().getColor(R.color.white));
            tag.setBackground(bg);
            int pad = (int) TDevice.dp2px(8);
            // The sides get twice the vertical padding: 16 dp left and right, 8 dp top and bottom.
            tag.setPadding(pad * 2, pad, pad * 2, pad);
            tag.setOnClickListener(itemClickListener);
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(duration);
            tag.startAnimation(fade);
            addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // True when at least one tag was built.
        return !keywords.isEmpty();
    }
}
