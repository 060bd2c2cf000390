/*
 * Reads the picked picture's bytes from BitmapByte, crops its centre square and shows it above a
 * confirm button in a layout built in code. Confirming writes the cropped bitmap's bytes back into
 * BitmapByte, sets result code 3000 and finishes, so the caller reads the crop from the same
 * holder once the result arrives.
 */
package com.android.drp.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.drp.sdk.BitmapByte;
import com.android.drp.sdk.BitmapUtil;

/**
 * Clips the picked picture (handed over in BitmapByte) to its centre square; "确定" hands the clipped
 * bytes back the same way with result 3000.
 */
public class ClipPictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap picked = BitmapUtil.Bytes2Bimap(BitmapByte.getBitmapByte());
        int side = Math.min(picked.getWidth(), picked.getHeight());
        // The shorter side sets the square and the longer side is trimmed equally at both ends: a
        // 400 x 300 picture gives side 300 and offsets (50, 0).
        final Bitmap clipped = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2,
                (picked.getHeight() - side) / 2, side, side);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(clipped);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BitmapByte.setBitmapByte(BitmapUtil.getBitMapByte(clipped));
                setResult(3000);
                finish();
            }
        });
        layout.addView(ok);
        setContentView(layout);
    }
}
