package com.android.drp.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows an avatar from its address; an empty address leaves the view as it is.
 */
public class PicassoUtils {

    public static void load(Context context, String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(view);
        }
    }
}
