/*
 * Puts a text view above a toggle label, which shows only when the text runs past maxLines.
 * setDesc measures the full text after layout and decides whether to show the toggle. Each tap on
 * the toggle flips expanded, and show() applies the line limit and the label.
 */
package com.android.drp.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可折叠文本：超过设定行数时折叠，下方的按钮文字在“展开”和“收起”之间切换
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    private final TextView desc;
    private final TextView toggle;
    private int maxLines = Integer.MAX_VALUE;
    private String shrinkUp = "";
    private String spread = "";
    private boolean expanded;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        desc = new TextView(context);
        toggle = new TextView(context);
        toggle.setVisibility(GONE);
        toggle.setOnClickListener(this);
        addView(desc);
        addView(toggle);
    }

    /** 折叠时的行数、收起和展开的文字、按钮文字颜色、是否先展开 */
    public void setImageTextViewParams(int maxLines, String shrinkUp, String spread, int color, boolean expanded) {
        this.maxLines = maxLines;
        this.shrinkUp = shrinkUp;
        this.spread = spread;
        this.expanded = expanded;
        toggle.setTextColor(color);
    }

    public void setDesc(CharSequence text, TextView.BufferType type) {
        desc.setText(text, type);
        // Lifts the limit first, so getLineCount counts every line and not only those an earlier
        // collapse allowed.
        desc.setMaxLines(Integer.MAX_VALUE);
        // The line count is known only after layout, so the check is posted.
        desc.post(new Runnable() {
            @Override
            public void run() {
                boolean longer = desc.getLineCount() > maxLines;
                toggle.setVisibility(longer ? VISIBLE : GONE);
                show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        show();
    }

    private void show() {
        // With maxLines 3 and five lines of text, collapsed shows 3 lines and the spread label; a
        // tap shows all five with shrinkUp. Text that fits is never cut.
        desc.setMaxLines(expanded || toggle.getVisibility() != VISIBLE ? Integer.MAX_VALUE : maxLines);
        toggle.setText(expanded ? shrinkUp : spread);
    }
}
