/*
 * Stand-in for PictureSelector of the PictureSelector library (com.luck.picture.lib, not served by
 * any registry). Picking goes through the system picker (ACTION_GET_CONTENT, image/*); the result
 * is read back here as LocalMedia, each picked image copied into the app's cache directory as its
 * "compressed" file. As in the library, the media passed to selectionMedia come back first, so a
 * new pick adds to them (up to maxSelectNum). Preview shows the image in a plain dialog.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Kept for reading the picked content in obtainMultipleResult, which gets only the result. */
    private static Context appContext;
    /** The selection handed to the last picker opened, and its limit. */
    static List<LocalMedia> kept = new ArrayList<>();
    static int maxSelectNum = 9;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        image.setImageURI(Uri.fromFile(new File(medias.get(position).getCompressPath())));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(image);
        dialog.show();
    }

    public void externalPictureVideo(String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/*"));
    }

    public void externalPictureAudio(String path) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "audio/*"));
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(kept);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ContentResolver resolver = appContext.getContentResolver();
        for (int i = 0; i < uris.size() && result.size() < maxSelectNum; i++) {
            Uri uri = uris.get(i);
            String type = resolver.getType(uri);
            File copy = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            result.add(new LocalMedia(path, copy.getPath(), type == null ? "image/jpeg" : type));
        }
        return result;
    }
}
