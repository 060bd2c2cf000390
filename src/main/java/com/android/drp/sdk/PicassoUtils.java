package com.android.drp.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.drp.R;
import com.squareup.picasso.Picasso;

/**
 * Shows an avatar from its address; a person with no address shows the placeholder avatar.
 */
public class PicassoUtils {

    public static void load(Context context, String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).into(view);
        } else {
            Picasso.with(context).cancelRequest(view);   // a reused row: not the last person's picture
            view.setImageResource(R.drawable.ic_user);
        }
    }
}
