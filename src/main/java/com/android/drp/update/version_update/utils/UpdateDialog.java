/*
 * Asks whether to download a new version, showing the given notes; choosing download closes the
 * dialog and fetches the file. The fetch builds a Retrofit client for the URL's host and streams
 * the body into the app's files directory on an IO thread. It then toasts success or failure on
 * the main thread.
 */
package com.android.drp.update.version_update.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;

import com.android.drp.R;
import com.android.drp.update.download.http.HttpService;
import com.android.drp.util.ToastSimple;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 新版本提示框：显示更新说明，确认后经 HttpService 把安装包下载到应用的文件目录
 */
public class UpdateDialog {

    public static void show(final Context context, String content, final String downloadUrl) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.util_update_title)
                .setMessage(content)
                .setPositiveButton(R.string.util_update_download, (dialog, which) -> {
                    dialog.dismiss();
                    download(context, downloadUrl);
                })
                .setNegativeButton(R.string.util_update_later, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private static void download(final Context context, String downloadUrl) {
        // The file is named after the URL's last path segment, so a URL ending in app.apk saves to
        // app.apk in getFilesDir(), replacing any earlier file with that name.
        final File file = new File(context.getFilesDir(), Uri.parse(downloadUrl).getLastPathSegment());
        HttpService service = new Retrofit.Builder()
                .baseUrl(HttpUrl.parse(downloadUrl).resolve("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HttpService.class);
        ToastSimple.show(context, R.string.util_update_downloading);
        service.download("bytes=0-", downloadUrl)
                .map(body -> {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // read returns -1 at end of stream, which ends the loop.
                        // Try-with-resources closes both streams, and an IOException here reaches
                        // the failure toast.
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    return file;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> ToastSimple.show(context, context.getString(R.string.web_update_downloaded, f.getName())),
                        e -> ToastSimple.show(context, R.string.web_update_failed));
    }
}
