package com.android.drp.widget.camera;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.android.drp.ui.ApplicationController;

/**
 * Records the doctor's video self-introduction from the camera into the file the personal screens
 * read (v_com.android.drp_<account>.mp4 under Movies): one button starts, the second tap stops and
 * returns.
 */
public class VideoCameraActivity extends Activity {
    private MediaRecorder recorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Button button = new Button(this);
        button.setText("录制");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recorder == null) {
                    start();
                    button.setText("停止");
                } else {
                    recorder.stop();
                    recorder.release();
                    recorder = null;
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        setContentView(button);
    }

    private void start() {
        String dir = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                : Environment.getDownloadCacheDirectory().getAbsolutePath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(dir + "/v_com.android.drp_"
                + ApplicationController.getInstance().getUserBean().getFACCOUNT() + ".mp4");
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
        }
    }
}
