/*
 * Builds every IM screen as a vertical LinearLayout with a TopBarView on top and the subclass
 * layout from getLayoutId() inflated below it. Subclasses set the bar's buttons and title through
 * getTopBarView(), and can close the soft keyboard.
 */
package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.drp.R;

/**
 * IM 界面的基类：顶部标题栏（返回按钮 btn_left、标题、右侧按钮 btn_right）加上子类 getLayoutId() 的内容
 */
public abstract class ECSuperActivity extends FragmentActivity {

    private TopBarView mTopBarView;

    /**
     * Called inside onCreate before the subclass's own onCreate code runs, so it must not depend
     * on fields that code sets.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTopBarView = new TopBarView(this);
        root.addView(mTopBarView);
        // attachToRoot true adds the inflated views to root after the bar, so the content sits
        // below it.
        getLayoutInflater().inflate(getLayoutId(), root, true);
        setContentView(root);
    }

    public TopBarView getTopBarView() {
        return mTopBarView;
    }

    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token stands for the whole window, so the keyboard closes
        // whichever view has focus; flag 0 closes it however it was opened.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 标题栏
     */
    public static class TopBarView extends LinearLayout {
        private final ImageView mLeft;
        private final TextView mTitle;
        private final ImageView mRight;

        public TopBarView(Context context) {
            super(context);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundResource(R.color.app_main_color);
            mLeft = new ImageView(context);
            // The ids btn_left and btn_right let the shared click listener tell the two buttons
            // apart.
            mLeft.setId(R.id.btn_left);
            mTitle = new TextView(context);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setTextColor(0xffffffff);
            mTitle.setTextSize(18);
            mRight = new ImageView(context);
            mRight.setId(R.id.btn_right);
            addView(mLeft);
            // Width 0 with weight 1 gives the title all the width the two buttons leave.
            addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(mRight);
        }

        /**
         * @param style     显示方式（1：返回按钮和标题）
         * @param leftRes   返回按钮图片，-1 不显示
         * @param rightRes  右侧按钮图片，-1 不显示
         * @param titleRes  标题
         * @param listener  按钮点击
         */
        public void setTopBarToStatus(int style, int leftRes, int rightRes, int titleRes, View.OnClickListener listener) {
            show(mLeft, leftRes, listener);
            show(mRight, rightRes, listener);
            mTitle.setText(titleRes);
        }

        private static void show(ImageView view, int res, View.OnClickListener listener) {
            // With -1 the button is GONE, so the title widens into its space; it keeps its earlier
            // image and listener.
            view.setVisibility(res == -1 ? GONE : VISIBLE);
            if (res != -1) {
                view.setImageResource(res);
                view.setOnClickListener(listener);
            }
        }
    }
}
