/*
 * Base of the activities. Creation sets the layout, binds the views and runs the two init hooks.
 * An optional broadcast receiver is registered on request and unregistered when the activity is
 * destroyed.
 */
package com.android.drp.mvp.view.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * 界面基类：设置布局、绑定控件，再依次调用 initWidget 和 initData
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;
    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getContentView());
        // Binding must follow setContentView because the views are looked up in that layout.
        // initWidget then runs before initData, and both see the bound views.
        ButterKnife.bind(this);
        initWidget();
        initData();
    }

    /**
     * 返回页面的layout
     */
    protected abstract int getContentView();

    protected void initWidget() {
    }

    protected void initData() {
    }

    /**
     * 注册广播，收到的广播交给 handleReceiver；再次调用时替换之前的注册
     */
    protected void registerReceiver(String[] actions) {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleReceiver(context, intent);
            }
        };
        // Calls the Context overload that takes a receiver and a filter, not the String[] method
        // above.
        registerReceiver(mReceiver, filter);
    }

    protected void handleReceiver(Context context, Intent intent) {
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }
}
