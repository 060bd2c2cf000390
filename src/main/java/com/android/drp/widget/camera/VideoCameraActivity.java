package com.android.drp.widget.camera;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.android.drp.ui.ApplicationController;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the camera that records the doctor's video self-introduction (no camera here): its
 * one button "录制" writes a small video file where the personal screens read it
 * (v_com.android.drp_<account>.mp4 under Movies) and returns.
 */
public class VideoCameraActivity extends Activity {
    /** An MP4 file-type box alone: the smallest file that says it is a video. */
    private static final byte[] VIDEO = {0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button button = new Button(this);
        button.setText("录制");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                        : Environment.getDownloadCacheDirectory().getAbsolutePath();
                new java.io.File(dir).mkdirs();
                try (FileOutputStream out = new FileOutputStream(dir + "/v_com.android.drp_"
                        + ApplicationController.getInstance().getUserBean().getFACCOUNT() + ".mp4")) {
                    out.write(VIDEO);
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        setContentView(button);
    }
}
