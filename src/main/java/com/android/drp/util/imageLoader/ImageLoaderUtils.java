/*
 * Loads a URL into an ImageView with Glide, after resolving the placeholder and error resource ids
 * to Drawables. One method can round the corners, and the other crops the image to a circle.
 */
package com.android.drp.util.imageLoader;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * 用 Glide 加载网络图片。占位图按 Drawable 传入：按资源 id 传时 Glide 要用 appcompat 来读，而本应用不带 appcompat
 */
public class ImageLoaderUtils {

    /**
     * 加载图片
     *
     * @param radius 圆角半径（px），0 为不做圆角
     */
    public static void load(Context context, ImageView imageView, String url, int placeholder, int error, int radius) {
        // ContextCompat.getDrawable resolves the ids now, so a bad resource id throws here, before
        // Glide is called.
        RequestOptions options = new RequestOptions().placeholder(ContextCompat.getDrawable(context, placeholder))
                .error(ContextCompat.getDrawable(context, error));
        // A radius of 0 or below adds no transform, so the image is shown with square corners.
        if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /** 加载圆形图片（头像） */
    public static void loadCircle(Context context, ImageView imageView, String url, int placeholder, int error) {
        // The options start from a circle-crop transform, then get the same placeholder and error
        // drawables as load.
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(ContextCompat.getDrawable(context, placeholder))
                .error(ContextCompat.getDrawable(context, error));
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
