/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry and its cloud service can't be reached from here, so this file keeps only the
 * members the app calls. Messages travel through the backend stand-in (stubs/server, routes
 * im/sendMessage and im/receiveMessages), which keeps them per account until they are fetched.
 */
package com.yuntongxun.ecsdk;

import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 一条 IM 消息：发送者、接收者、时间和消息体
 */
public class ECMessage {

    /** 消息类型（按 ordinal 比较） */
    public enum Type {
        TXT, VOICE, IMAGE, VIDEO, FILE
    }

    private final Type type;
    private String msgId;
    private String form;
    private String to;
    private long msgTime;
    private ECTextMessageBody body;

    private ECMessage(Type type) {
        this.type = type;
    }

    public static ECMessage createECMessage(Type type) {
        return new ECMessage(type);
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public ECTextMessageBody getBody() {
        return body;
    }

    public void setBody(ECTextMessageBody body) {
        this.body = body;
    }
}
