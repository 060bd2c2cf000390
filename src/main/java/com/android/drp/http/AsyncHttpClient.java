package com.android.drp.http;

/**
 * The older screens' HTTP client: the served loopj android-async-http client under the project's name.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
