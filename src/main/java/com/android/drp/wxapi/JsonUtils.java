/*
 * Performs a blocking GET with Apache HttpClient and parses the UTF-8 response body into a
 * JSONObject, returning null for any status other than 200.
 */
package com.android.drp.wxapi;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * 微信接口请求
 */
public class JsonUtils {

    /**
     * 以 GET 请求一个 https 地址（系统信任的证书），返回 JSON 对象；响应码不是 200 时返回 null
     */
    public static JSONObject initSSLWithHttpClinet(String url) throws ClientProtocolException, IOException, JSONException {
        // createSystem reads proxy and SSL settings from system properties, and try-with-resources
        // closes the client on every path, including the null return.
        try (CloseableHttpClient client = HttpClients.createSystem()) {
            HttpResponse response = client.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return null;
            }
            return new JSONObject(EntityUtils.toString(response.getEntity(), "UTF-8"));
        }
    }
}
