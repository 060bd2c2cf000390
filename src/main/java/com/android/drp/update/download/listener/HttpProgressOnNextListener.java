package com.android.drp.update.download.listener;

/**
 * <p>
 * 下载监听
 * The monitor
 */
public abstract class HttpProgressOnNextListener<T> {
    /**
     * 成功后的回调
     * Success after the callback
     */
    public abstract void onNext(T t);

    /**
     * 结束后的回调
     * After finishing callback
     */
    public void onComplete() {
    }

    /**
     * 失败或者错误方法
     * Failure or error callback
     */
    public void onError(Throwable e) {

    }

    /**
     * 下载进度
     * Download progress
     */
    public abstract void updateProgress(long readLength, long countLength);
}
