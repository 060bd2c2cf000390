package com.android.drp.util;

import android.content.Context;

/**
 * 按名称查找资源
 */
public class ResourceHelper {

    /** The id resource of this name, or 0. */
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
