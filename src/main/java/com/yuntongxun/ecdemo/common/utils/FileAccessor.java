/*
 * Creates the voice, image and file folders under ECSDK_Demo in external storage; mkdirs also
 * creates ECSDK_Demo and leaves existing folders as they are.
 */
package com.yuntongxun.ecdemo.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * IM 文件目录：语音、图片和文件消息存放在外部存储的 ECSDK_Demo 下
 */
public class FileAccessor {

    /** 建好 IM 的文件目录 */
    public static void initFileAccess() {
        File root = new File(Environment.getExternalStorageDirectory(), "ECSDK_Demo");
        new File(root, "voice").mkdirs();
        new File(root, "image").mkdirs();
        new File(root, "file").mkdirs();
    }
}
