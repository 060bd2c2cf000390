/*
 * Callback that receives an image URL so it can be shown as a preview.
 */
package com.android.drp.app.interf;

/**
 * @description : Webview中点击图片监听
 */
public interface OnWebViewImageListener {

    void showImagePreview(String url);
}
