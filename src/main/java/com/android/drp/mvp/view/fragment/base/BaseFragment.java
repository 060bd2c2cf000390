/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, lets the subclass add
 * views, binds fields with ButterKnife, then runs initWidget and initData in that order, so
 * initData can rely on views that are bound and set up. It also owns at most one broadcast
 * receiver, registered on the attached context and unregistered in onDestroy, and remembers one
 * delayed task, removed in onDestroyView.
 */
package com.android.drp.mvp.view.fragment.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载布局、绑定控件，再依次调用 initWidget 和 initData
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mRoot;
    private BroadcastReceiver mReceiver;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // registerReceiver and onDestroy use this context, so receivers can be registered only
        // after attach.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        // Runs before binding so that views added here, such as a subclass's content layout, are
        // bound too.
        onBindViewBefore(mRoot);
        ButterKnife.bind(this, mRoot);
        initWidget(mRoot);
        initData();
        return mRoot;
    }

    protected abstract int getLayoutId();

    /** 绑定控件之前调用，子类可在此补充布局 */
    protected void onBindViewBefore(View root) {
    }

    protected void initWidget(View root) {
    }

    protected void initData() {
    }

    /**
     * 注册广播，收到的广播交给 handleReceiver；再次调用时替换之前的注册
     */
    protected void registerReceiver(String[] actions) {
        // Unregisters the earlier receiver first, so only one registration is live and
        // handleReceiver is not called twice per broadcast.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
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
        // The receiver gets every listed action. handleReceiver does nothing unless a subclass
        // overrides it.
        mContext.registerReceiver(mReceiver, filter);
    }

    protected void handleReceiver(Context context, Intent intent) {
    }

    private volatile Handler pendingHandler;
    private volatile Runnable pendingTask;

    /**
     * Posts a task on a handler that outlives this fragment's view, such as a static one. The
     * task last posted this way is removed when the view is destroyed, so it never runs on a
     * view that is gone; a rebuilt view posts its own again.
     */
    protected void postUntilViewDestroyed(Handler handler, Runnable task, long delayMillis) {
        // Handler and task are always stored together, so onDestroyView can rely on the handler
        // being set whenever a task is.
        pendingTask = task;
        pendingHandler = handler;
        handler.postDelayed(task, delayMillis);
    }

    @Override
    public void onDestroyView() {
        // Reads the field once into a local. The task is not cleared afterwards, so a later
        // onDestroyView simply removes it again.
        Runnable task = pendingTask;
        if (task != null) {
            pendingHandler.removeCallbacks(task);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            // Cleared so that a later registerReceiver does not unregister a receiver that is
            // already gone.
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
    }
}
