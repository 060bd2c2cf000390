package com.android.drp.app;

/**
 * 数据字典
 */
public class Dictionary {
    /** 设备类型：Bioland 设备 */
    public static final String F_BIOLAND_DEVICE = "02";
}
