/*
 * Receives a raw response body, converts it to the type the listener declares and passes it to
 * onSuccess. The type is found by reflection on the listener's class. A progress dialog shown in
 * onStart is closed on error or completion, and network or parse failures end in a toast.
 */
package com.android.drp.mvp.presenter.base;

import android.content.Context;

import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.util.ToastSimple;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * 请求的观察者：可显示进度框，把返回内容解析成监听器声明的类型后交给监听器，出错时提示
 */
public class OnSuccessAndFaultSub<T> extends DisposableObserver<ResponseBody> implements ProgressCancelListener {

    /**
     * One instance serves all requests; JSON dates are parsed with the pattern yyyy-MM-dd
     * HH:mm:ss.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private final OnSuccessAndFaultListener<T> mOnSuccessAndFaultListener;
    private final Context context;
    private final boolean showProgress;
    private final int msgRes;
    private ECProgressDialog progressDialog;

    /**
     * With no context there is no dialog, and error toasts use the application context.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener) {
        this(listener, null, false);
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener, Context context) {
        this(listener, context, true);
    }

    @SuppressWarnings("unchecked")
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener listener, Context context, boolean showProgress) {
        // Sets the dialog text to label_loading.
        this(listener, context, showProgress, R.string.label_loading);
    }

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener<T> listener, Context context, boolean showProgress, int msgRes) {
        this.mOnSuccessAndFaultListener = listener;
        this.context = context;
        this.showProgress = showProgress;
        this.msgRes = msgRes;
    }

    @Override
    protected void onStart() {
        if (showProgress && context != null) {
            progressDialog = new ECProgressDialog(context, msgRes);
            progressDialog.show();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(ResponseBody body) {
        T result;
        try {
            Type type = resultType();
            // Example: a listener declared as OnSuccessAndFaultListener<BaseResultBean<UserBean>>
            // gives a ParameterizedType, which skips both checks and is parsed by Gson. A
            // ResponseBody is passed on unread, and String reads the whole body once.
            if (type == ResponseBody.class) {
                result = (T) body;
            } else if (type == String.class) {
                result = (T) body.string();
            } else {
                result = GSON.fromJson(body.string(), type);
            }
        } catch (IOException | RuntimeException e) {
            // Read and parse failures, such as malformed JSON, go to onError, which closes the
            // dialog and shows a toast; onSuccess is skipped.
            onError(e);
            return;
        }
        // This call sits outside the try, so an exception thrown by the listener is not reported
        // as a request failure.
        mOnSuccessAndFaultListener.onSuccess(result);
    }

    /** 监听器声明的返回类型，如 BaseResultBean<UserBean> */
    private Type resultType() {
        // Only interfaces declared by the listener's own class are inspected. A type argument that
        // is a type variable or a wildcard, or a class with no parameterized listener interface,
        // such as a lambda's, falls back to BaseResultBean.
        for (Type t : mOnSuccessAndFaultListener.getClass().getGenericInterfaces()) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == OnSuccessAndFaultListener.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    return arg;
                }
            }
        }
        return BaseResultBean.class;
    }

    @Override
    public void onError(Throwable e) {
        dismissProgressDialog();
        String msg;
        if (e instanceof SocketTimeoutException) {
            msg = "网络请求超时，请稍后重试";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            msg = "网络连接失败，请检查网络";
        } else {
            msg = "请求失败：" + e.getMessage();
        }
        ToastSimple.show(context != null ? context : DRPApplication.getInstance(), msg);
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    @Override
    public void onCancelProgress() {
        if (!isDisposed()) {
            dispose();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Nulling the field turns a dismiss after onError, or a second onComplete, into a no-op.
        progressDialog = null;
    }
}
