package com.android.drp.widget.imageUtils;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads pictures by address into views; hands on to the served Picasso, which keeps its own threads and cache.
 */
public class ImageLoader {

    public enum Type { FIFO, LIFO }

    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) instance = new ImageLoader();
        return instance;
    }

    public void loadImage(String path, ImageView imageView, boolean isFromNet) {
        Picasso.with(imageView.getContext()).load(isFromNet ? path : "file://" + path).into(imageView);
    }
}
