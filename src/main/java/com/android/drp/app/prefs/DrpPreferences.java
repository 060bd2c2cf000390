/*
 * Holds the key names under which user profile, login state, wristband and heart-rate settings,
 * WeChat and IM values are stored as SharedPreferences entries. Only String constants are
 * declared, so the class holds no state. The type of each stored value is set by whichever writer
 * uses the key. Every key must be written and read with exactly the same string, because
 * SharedPreferences matches keys exactly, including case.
 */
package com.android.drp.app.prefs;

/**
 * These are compile-time constants, so each caller gets the string copied in when it is compiled.
 * A changed value here reaches callers only after they are recompiled, and entries saved under the
 * old string are no longer found.
 */
public class DrpPreferences {

    /*保存Cookie*/
    public static final String COOKIE = "cookie";

    /*保存用户Token*/
    public static final String TOKEN = "token";

    /*用户id*/
    public static final String USER_ID = "USER_ID";

    /*用户头像*/
    public static final String USER_AVATAR = "user_avatar";

    /*用户名*/
    public static final String USER_NAME = "user_name";

    /*用户账号*/
    public static final String USER_ACCOUNT = "user_account";

    /*用户身份证号*/
    public static final String USER_IDCD = "user_idcd";

    /*用户机构编码*/
    public static final String USER_ORG_CODE = "user_org_code";

    /*用户会计号*/
    public static final String USER_CODE_HJK = "user_code_hjk";

    /*用户余额*/
    public static final String ACCOUNT_BALANCE = "account_balance";

    /*用户计步*/
    public static final String USER_STEP = "user_step";

    /*用户身高*/
    public static final String USER_HEIGHT = "user_height";

    /*用户体重*/
    public static final String USER_WEIGHT = "user_weight";

    /*用户腰围*/
    public static final String USER_WAIST = "user_waist";

    /*用户生日*/
    public static final String USER_BDATE = "user_bdate";

    /*用户性别*/
    public static final String USER_SEX = "user_sex";

    /**
     * Reading this key with a getter of a different type from the one that wrote it makes
     * SharedPreferences throw ClassCastException.
     */
    public static final String ISLOGIN = "islogin";

    /**
     * The value is mixed case, as USER_ID's is, so a lowercase lookup such as "kickofftext" would
     * miss it.
     */
    public static final String KICKOFFTEXT = "kickoffText";

    /*手表连接返回的数据*/
    public static final String BLE_REPLY_DATA = "ble_reply_data";

    /*心率是否开启自动检测*/
    public static final String BLE_AUTO_CONNECT = "ble_auto_connect";

    /*手表是否开启抬腕亮屏*/
    public static final String BLE_WRIST_MAC = "ble_wrist_mac";

    /*手表连接请求类型*/
    public static final String BLE_CONNECT_REQUEST = "ble_connect_request";

    /*保存手环版本号*/
    public static final String BLE_VERSION_BAND = "ble_version_band";

    /*保存心率版本号*/
    public static final String BLE_VERSION_HEART_RATE = "ble_version_heart_rate";

    public static final String BLE_DOWNLOAD_PATH = "ble_download_path";

    public static final String BLE_UPDATE_FILE_NAME = "ble_update_file_name";

    /*登录弹出审核页面*/
    public static final String SERVICE_DUTY_SWITCH = "service_duty_switch";

    /*微信授权码*/
    public static final String WECHAT_OPENID = "openid";

    /**
     * IM登录APP_ID
     */
    public static final String IM_APP_KEY = "im_app_key";

    /**
     * IM登录Token
     */
    public static final String IM_APP_TOKEN = "im_app_token";

    /**
     * IM登录方式
     */
    public static final String IM_LOGIN_AUTH_TYPE = "im_login_auth_type";

    /**
     * IM详情聊天对象Id
     */
    public static final String IM_CHATTING_CONTACTID = "im_chatting_contactid";

    /**
     * 自己
     */
    public static final String IM_AT_SELF = "im_at_self";

    /**
     * 切割图片保存路径
     */

    public static final String IM_CROPIMAGE_OUTPUTPATH = "im_cropimage_outputpath";

    /**
     * 裁剪比例
     */

    public static final String IM_RATIO = "im_ratio";

    /**
     * 大图预览选择的图片
     */

    public static final String IM_PREVIEW_SELECTED = "im_preview_selected";
}
