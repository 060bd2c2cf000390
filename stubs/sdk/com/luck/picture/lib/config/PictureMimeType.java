/*
 * Stand-in for PictureMimeType of the PictureSelector library (com.luck.picture.lib, not served by
 * any registry): media kinds 1 image, 2 video, 3 audio, told from a MIME type.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return 2;
        if (pictureType != null && pictureType.startsWith("audio")) return 3;
        return 1;
    }

    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }
}
