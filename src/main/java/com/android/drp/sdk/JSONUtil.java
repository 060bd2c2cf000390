package com.android.drp.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Reads one field of a server reply. A reply that is not a JSON object (such as the bare "0" the
 * server sends on failure) or lacks the field gives "", never null: callers compare the result.
 */
public class JSONUtil {

    public static String getString(String json, String key) {
        try {
            String value = JSON.parseObject(json).getString(key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    public static Object getObject(String json, String key, Class<?> cls) {
        try {
            JSONObject object = JSON.parseObject(json).getJSONObject(key);
            return object == null ? null : object.toJavaObject(cls);
        } catch (Exception e) {
            return null;
        }
    }
}
