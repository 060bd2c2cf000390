/*
 * Stand-in for PictureConfig of the PictureSelector library (com.luck.picture.lib, not served by
 * any registry): the constants the callers use.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;
}
