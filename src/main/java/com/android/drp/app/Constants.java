/*
 * Holds app-wide constants: string codes for the agreement types and a mutable static row index
 * shared across screens.
 */
package com.android.drp.app;

/**
 * 公共常量
 */
public class Constants {
    /** 协议类型：用户协议、关于我们、咨询服务协议、预警说明 */
    public static final String D_USER_AGREEMENT = "1";
    public static final String D_ABOUT_AGREEMENT = "2";
    public static final String D_CONSULT_AGREEMENT = "3";
    public static final String A_WARING_AGREEMENT = "4";

    /** 监测数据列表中当前分组内的行号 */
    public static int position = 0;
}
