/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry and its cloud service can't be reached from here, so this file keeps only the
 * members the app calls. Messages travel through the backend stand-in (stubs/server, routes
 * im/sendMessage and im/receiveMessages), which keeps them per account until they are fetched:
 * while an account is logged in, its messages are fetched every two seconds (the cloud's push).
 * Callbacks arrive on the main looper.
 */
package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 单聊消息的发送和接收
 */
public class ECChatManager {

    /** The chat cloud's address; stubs/hosts points it at this machine. */
    private static final String CLOUD = "http://im-cloud.example:8099/im/";

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);
    }

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "ECChatManager");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> mPolling;
    private OnChatReceiveListener mReceiver;

    ECChatManager() {
    }

    /** Sends a text message from the logged-in account; the listener hears how it went. */
    public void sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        mExecutor.execute(() -> {
            int code = ECError.SEND_FAILED;
            try {
                JSONObject reply = call("sendMessage", "from", message.getForm(), "to", message.getTo(),
                        "type", message.getType().name(), "content", message.getBody().getMessage());
                if (reply.optInt("code") == 1) {
                    JSONObject sent = reply.getJSONObject("entity");
                    message.setMsgId(sent.getString("fid"));
                    message.setMsgTime(sent.getLong("ftime"));
                    code = ECError.SUCCESS;
                }
            } catch (Exception e) {
                // the cloud can't be reached: reported as a failed send
            }
            final ECError error = new ECError(code);
            main(() -> listener.onSendMessageComplete(error, message));
        });
    }

    void setReceiver(OnChatReceiveListener receiver) {
        mReceiver = receiver;
    }

    /** Fetches the account's messages now and then every two seconds, until stop(). */
    synchronized void start(final String account) {
        stop();
        mPolling = mExecutor.scheduleWithFixedDelay(() -> receive(account), 0, 2, TimeUnit.SECONDS);
    }

    synchronized void stop() {
        if (mPolling != null) {
            mPolling.cancel(false);
            mPolling = null;
        }
    }

    private void receive(String account) {
        try {
            JSONArray list = call("receiveMessages", "account", account).optJSONArray("entity");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject m = list.getJSONObject(i);
                final ECMessage message = ECMessage.createECMessage(ECMessage.Type.valueOf(m.getString("ftype")));
                message.setMsgId(m.getString("fid"));
                message.setForm(m.getString("ffrom"));
                message.setTo(m.getString("fto"));
                message.setMsgTime(m.getLong("ftime"));
                message.setBody(new ECTextMessageBody(m.getString("fcontent")));
                main(() -> {
                    if (mReceiver != null) mReceiver.onReceivedMessage(message);
                });
            }
        } catch (Exception e) {
            // not reachable now: tried again at the next turn
        }
    }

    private static JSONObject call(String method, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(fields[i]).append('=').append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(CLOUD + method).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return new JSONObject(bytes.toString("UTF-8"));
        } finally {
            c.disconnect();
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
