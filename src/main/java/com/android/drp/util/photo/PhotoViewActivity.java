/*
 * Shows an image file in a view the user can zoom. The file path comes from the launching Intent's
 * "url" extra. initData opens the path as a stream, decodes it into a Bitmap, and closes the
 * stream. It then puts the bitmap in the bound ImageView and wraps that view in a
 * PhotoViewAttacher, which handles zoom and pan gestures.
 */
package com.android.drp.util.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.view.activity.base.BaseActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewActivity extends BaseActivity {

    @BindView(R.id.image_view)
    ImageView image_view;

    PhotoViewAttacher mAttacher;

    @Override
    protected int getContentView() {
        return R.layout.activity_photo_view;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // The value is opened with FileInputStream, so it must be a local file path, not a network
        // address.
        String url = bundle.getString("url");
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(url);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(fis);
        // fis stays null when opening failed, so close is only attempted on a stream that was
        // opened.
        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        image_view.setImageBitmap(bitmap);
        // The attacher is created after the bitmap is set and kept in mAttacher.
        mAttacher = new PhotoViewAttacher(image_view);

    }

}
