/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry and its cloud service can't be reached from here, so this file keeps only the
 * members the app calls. Messages travel through the backend stand-in (stubs/server, routes
 * im/sendMessage and im/receiveMessages), which keeps them per account until they are fetched.
 */
package com.yuntongxun.ecsdk;

/**
 * 收到消息的通知（主线程）
 */
public interface OnChatReceiveListener {
    void onReceivedMessage(ECMessage message);
}
