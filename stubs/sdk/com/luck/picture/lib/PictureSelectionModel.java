/*
 * Stand-in for PictureSelectionModel of the PictureSelector library (com.luck.picture.lib, not
 * served by any registry): the builder the callers chain. forResult opens the system image picker
 * (several images when maxSelectNum > 1); the gallery's look, camera, crop and compress settings
 * have no system equivalent and are accepted as given.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the selection and limit for forResult; most other settings are accepted and ignored.
 */
public class PictureSelectionModel {
    private final Activity activity;
    private int maxSelectNum = 9;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selection) {
        this.selection = selection;
        return this;
    }

    /**
     * Unlike the library, which opens its own gallery, this opens the system picker; the limit is
     * enforced only afterwards, in obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        PictureSelector.kept = new ArrayList<>(selection);
        PictureSelector.maxSelectNum = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Each of these returns the builder unchanged, so no cropping, compression, camera entry or
     * minimum count ever applies, unlike the library.
     */
    public PictureSelectionModel minSelectNum(int n) { return this; }
    public PictureSelectionModel imageSpanCount(int n) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel imageFormat(String suffix) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel sizeMultiplier(float f) { return this; }
    public PictureSelectionModel setOutputCameraPath(String path) { return this; }
    public PictureSelectionModel enableCrop(boolean b) { return this; }
    public PictureSelectionModel compress(boolean b) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel previewEggs(boolean b) { return this; }
    public PictureSelectionModel cropCompressQuality(int n) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel rotateEnabled(boolean b) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel videoMaxSecond(int s) { return this; }
    public PictureSelectionModel videoMinSecond(int s) { return this; }
}
