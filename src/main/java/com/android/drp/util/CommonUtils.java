/*
 * Holds static helpers: a status bar setting, birth date extraction from an ID number, and two
 * checks that saved user preferences hold non-blank values for fixed keys.
 */
package com.android.drp.util;

import android.app.Activity;
import android.view.View;

import com.android.drp.app.DRPApplication;
import com.blankj.utilcode.util.StringUtils;

/**
 * 通用工具：状态栏、身份证生日、当前用户资料完整性
 */
public class CommonUtils {

    /** 布局延伸到状态栏下，状态栏使用深色图标 */
    public static void setStateBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 由身份证号取出生日期 yyyy-MM-dd：18 位取第 7-14 位，15 位取第 7-12 位（补 19）；其他长度返回 ""
     */
    public static String getBirthdayByIdCard(String idCard) {
        String birth;
        if (idCard.length() == 18) {
            birth = idCard.substring(6, 14);
        } else if (idCard.length() == 15) {
            birth = "19" + idCard.substring(6, 12);
        } else {
            return "";
        }
        // Both branches end with eight digits in yyyyMMdd order: digits 900315 from a 15-character
        // number become 19900315, then 1990-03-15.
        return birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6, 8);
    }

    /** 个人资料（姓名、性别、身份证号、出生日期）是否已填写 */
    public static boolean doCheckUserInfoComplete() {
        return isFilled("user_name", "user_sex", "user_idcd", "user_bdate");
    }

    /** 身体指标（身高、体重、腰围）是否已填写 */
    public static boolean doCheckUserBodyIndex() {
        return isFilled("user_height", "user_weight", "user_waist");
    }

    private static boolean isFilled(String... keys) {
        for (String key : keys) {
            // A missing, empty or whitespace-only value counts as not filled, and the loop stops
            // at the first such key.
            if (StringUtils.isTrimEmpty(DRPApplication.appPreferences.getString(key, ""))) {
                return false;
            }
        }
        return true;
    }
}
