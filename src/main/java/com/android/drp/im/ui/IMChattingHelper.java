/*
 * Connects the IM SDK's chat callbacks to local storage. Outgoing text leaves through
 * sendTextMessage and is saved only when the SDK reports success. Incoming messages are saved at
 * once and announced by broadcast. Both paths convert through toBean, keyed by the current user's
 * account and by the other party's account as session id. One shared instance serves as both send
 * and receive listener.
 */
package com.android.drp.im.ui;

import android.content.Intent;
import android.widget.Toast;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.greendao.MessageBean;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.yuntongxun.ecdemo.common.utils.ECPreferenceSettings;
import com.yuntongxun.ecdemo.common.utils.ECPreferences;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * IM 消息的收发：发出和收到的消息存入会话（MessageBean、ImThread），收到新消息时发送
 * {@link #ACTION_NEW_MESSAGE} 广播。正在聊天的会话收到的消息不计未读。
 */
public class IMChattingHelper implements OnChatReceiveListener, ECChatManager.OnSendMessageListener {

    public static final String ACTION_NEW_MESSAGE = "com.yuntongxun.ecdemo_new_message";

    /**
     * Created eagerly; SDKCoreHelper registers this same instance as the receive listener, and
     * sendTextMessage passes it as the send callback.
     */
    private static final IMChattingHelper sInstance = new IMChattingHelper();

    public static IMChattingHelper getInstance() {
        return sInstance;
    }

    /**
     * 是否正在同步离线消息：离线消息随每次收取逐条到达，没有成批同步
     */
    public static boolean isSyncOffline() {
        return false;
    }

    /**
     * 重新下载附件下载失败的消息：只收发文本，没有附件
     */
    public static void checkDownFailMsg() {
    }

    /** 以当前账号给 to 发送一条文本消息，发送成功后存入会话 */
    public static void sendTextMessage(String to, String text) {
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setForm(AppManager.getUserAccount());
        message.setTo(to);
        // The time comes from the device clock at send time, and toBean later stores this value as
        // the message time.
        message.setMsgTime(System.currentTimeMillis());
        message.setBody(new ECTextMessageBody(text));
        ECDevice.getECChatManager().sendMessage(message, sInstance);
    }

    @Override
    public void onSendMessageComplete(ECError error, ECMessage message) {
        // On any error code nothing is stored, so a failed message leaves no record in the
        // conversation, only a short toast.
        if (error.errorCode != ECError.SUCCESS) {
            Toast.makeText(DRPApplication.getInstance(), R.string.chatting_send_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Outgoing messages are filed under the recipient with false, so they never add to the
        // unread count.
        IMessageSqlManager.insertIMessage(toBean(message, message.getTo()), false);
    }

    @Override
    public void onReceivedMessage(ECMessage message) {
        // Reads the account of the conversation stored as open. A sender matching it is stored
        // without raising the unread count.
        String chatting = ECPreferences.getSharedPreferences().getString(ECPreferenceSettings.SETTING_CHATTING_CONTACTID.getId(), "");
        IMessageSqlManager.insertIMessage(toBean(message, message.getForm()), !message.getForm().equals(chatting));
        // The broadcast carries no extras, so receivers must reload from storage to see the new
        // message.
        DRPApplication.getInstance().sendBroadcast(new Intent(ACTION_NEW_MESSAGE));
    }

    private static MessageBean toBean(ECMessage message, String sessionId) {
        MessageBean bean = new MessageBean();
        bean.setUserId(AppManager.getUserAccount());
        bean.setSessionId(sessionId);
        bean.setMsgId(message.getMsgId());
        bean.setSender(message.getForm());
        // The type is stored as the enum ordinal, so the number saved for TXT depends on its
        // position in ECMessage.Type.
        bean.setMsgType(message.getType().ordinal());
        bean.setContent(message.getBody().getMessage());
        bean.setDateTime(message.getMsgTime());
        return bean;
    }
}
