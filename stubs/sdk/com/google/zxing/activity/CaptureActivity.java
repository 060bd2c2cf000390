/*
 * Stand-in for the QR scanner screen of the zxing Android embedding (com.google.zxing.activity,
 * not served by any registry). No camera can be had here: the screen says so and closes with
 * RESULT_CANCELED. (A real scan returns RESULT_OK with the text in the "qr_scan_result" extra.)
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("无法使用相机，不能扫描二维码");
        layout.addView(text);
        Button close = new Button(this);
        close.setText("返回");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(close);
        setContentView(layout);
    }
}
