/*
 * Draws the 27 entries of LETTERS in equal rows down the view. While a finger is down or moving,
 * it maps the finger's height to one letter and passes it to the listener; lifting or cancelling
 * tells the listener to hide its letter display.
 */
package com.android.drp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引条：按住或滑过一个字母时告诉监听者该字母
 */
public class SideBarView extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface LetterTouchListener {
        void setLetterVisibility(int visibility);

        void setLetter(String letter);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterTouchListener mListener;

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLetterTouchListener(LetterTouchListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal row; the text is 80% of the row height and its baseline sits
        // 80% of the way down the row.
        float cell = getHeight() / (float) LETTERS.length;
        mPaint.setTextSize(cell * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.8f), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener or before layout the touch is not consumed, which also keeps the
        // index below from dividing by a zero height.
        if (mListener == null || getHeight() == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mListener.setLetterVisibility(GONE);
            return true;
        }
        // The touch height as a share of the view picks the row: with height 540, y 100 gives 100
        // / 540 * 27 = 5, "F"; a finger dragged above or below the bar is clamped to "A" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        mListener.setLetterVisibility(VISIBLE);
        mListener.setLetter(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
        return true;
    }
}
