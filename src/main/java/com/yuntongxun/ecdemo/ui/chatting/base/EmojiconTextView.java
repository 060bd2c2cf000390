/*
 * A TextView subclass with only the inflation constructor, so it is created from layout XML.
 */
package com.yuntongxun.ecdemo.ui.chatting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示联系人名称的文本
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
