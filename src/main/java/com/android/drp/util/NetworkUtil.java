/*
 * Provides two independent helpers: a connectivity check, and parsing of the charset parameter
 * from a Content-Type value.
 */
package com.android.drp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtil {

    /** 当前是否有已连接的网络 */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing service and no active network both count as not connected.
        return info != null && info.isConnected();
    }

    /** The charset a Content-Type header names, or null when it names none. */
    public static String charsetOf(String contentType) {
        if (contentType == null) {
            return null;
        }
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("charset=")) {
                // "charset=" is matched case-insensitively and is 8 characters long; text/html;
                // charset="UTF-8" yields UTF-8 with the quotes stripped.
                return p.substring(8).trim().replace("\"", "");
            }
        }
        return null;
    }
}
