package com.yuntongxun.ecdemo.common;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * IM 模块的全局对象：应用 Context 和图片缓存的文件命名
 */
public class CCPAppManager {

    private static Context sContext;

    /** 图片缓存文件名取 URL 的 MD5 */
    public static final Md5FileNameGenerator md5FileNameGenerator = new Md5FileNameGenerator();

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
