/*
 * Declares an empty Serializable type whose only member is the serial version constant.
 */
package com.android.drp.mvp.model.WeChat;

import java.io.Serializable;

/**
 * 微信支付下单结果，原样交给 WXPayEntryActivity 调起微信支付
 */
public class WeChatRequestBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
