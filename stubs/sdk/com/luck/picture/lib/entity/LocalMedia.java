/*
 * Stand-in for LocalMedia of the PictureSelector library (com.luck.picture.lib, not served by any
 * registry): one picked image, its original path or URI, its copy in the cache (the "compressed"
 * file, which the callers upload) and its MIME type. Nothing is cropped.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;
    private final String pictureType;

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return true;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public String getPictureType() {
        return pictureType;
    }
}
