/*
 * Checks that the photo viewer loads a local file named in its url extra at the file's own size
 * and can be zoomed.
 */
package com.android.drp.util.photo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.android.drp.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewActivityTest {

    @Test
    public void showsTheLocalImageGivenAndZooms() throws Exception {
        // A blank 120 by 80 PNG is written to the cache directory first, so the viewer has a real
        // file to decode.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "practice.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver app = new AppDriver();
        // The url extra carries a plain file path, not a web address.
        PhotoViewActivity activity = (PhotoViewActivity) app.start(PhotoViewActivity.class.getName(), "url=" + file.getPath());
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.find("image_view")).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals(80, shown.getHeight());
        // The scale is set directly on the activity's mAttacher and read back, within a tolerance
        // of 0.01.
        activity.mAttacher.setScale(2f);
        assertEquals(2f, activity.mAttacher.getScale(), 0.01f);
    }
}
