/*
 * A plain EditText subclass with the two usual constructors, for code or XML inflation, and no
 * behaviour of its own.
 */
package com.android.drp.im.chatting.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 联系人资料和聊天用的输入框
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
