/*
 * Converts dp to pixels with the system display metrics, so no Context is needed.
 */
package com.android.drp.util;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * 设备相关
 */
public class TDevice {

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
