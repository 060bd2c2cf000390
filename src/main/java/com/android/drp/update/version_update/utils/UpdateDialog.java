package com.android.drp.update.version_update.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.android.drp.R;
import com.android.drp.util.ToastSimple;

/**
 * 新版本提示框：显示更新说明，确认后用系统下载管理器下载安装包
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

    private static void download(Context context, String downloadUrl) {
        Uri uri = Uri.parse(downloadUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(context.getString(R.string.app_name));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastSimple.show(context, R.string.util_update_downloading);
    }
}
