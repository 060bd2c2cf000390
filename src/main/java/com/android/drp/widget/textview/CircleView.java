/*
 * A TextView that also carries an Integer fid, which stays null until setFid. KeywordsFlow puts
 * each keyword's fid on its tag, so click handlers can read it back.
 */
package com.android.drp.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆角标签：显示一个字典项的名称，并记住它的 fid
 */
public class CircleView extends TextView {
    private Integer fid;

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }
}
