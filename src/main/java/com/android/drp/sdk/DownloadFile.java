package com.android.drp.sdk;

import android.os.Handler;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a file to a path, then tells the handler; a failed download leaves it untold.
 */
public class DownloadFile {
    private static final DownloadFile INSTANCE = new DownloadFile();

    public static DownloadFile getInstance() {
        return INSTANCE;
    }

    public void downFile(String url, String path, Handler handler) {
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
