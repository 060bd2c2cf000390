/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry and its cloud service can't be reached from here, so this file keeps only the
 * members the app calls. Error codes are the stand-in's own.
 */
package com.yuntongxun.ecsdk;

/**
 * 错误信息：errorCode 为 200 表示成功
 */
public class ECError {
    public static final int SUCCESS = 200;
    /** 正在建立长连接 */
    public static final int CONNECTING = 100;
    /** 账号在其他设备登录，被踢下线 */
    public static final int KICKED_OFF = 175004;
    /** 登录参数（账号、应用 key、token）不全 */
    public static final int AUTH_FAILED = 520021;
    /** 消息没有送到云端 */
    public static final int SEND_FAILED = 170001;
    /** 网络断开，长连接中断 */
    public static final int NETWORK_LOST = 171139;

    public int errorCode;

    public ECError(int errorCode) {
        this.errorCode = errorCode;
    }
}
