/*
 * Stand-in for the album viewer screen of the zlbum library (com.rajesh.zlbum, not served by any
 * registry): lists the images of the "extra_image" extra (URLs or file paths, loaded with Glide),
 * scrolled to the one at "extra_index".
 */
package com.rajesh.zlbum.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;

public class AlbumActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, 0, getIntent().getStringArrayListExtra("extra_image")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setContentDescription(getItem(position));
                Glide.with(AlbumActivity.this).load(getItem(position)).into(image);
                return image;
            }
        });
        setContentView(list);
        list.setSelection(getIntent().getIntExtra("extra_index", 0));
    }
}
