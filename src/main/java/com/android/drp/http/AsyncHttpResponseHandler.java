package com.android.drp.http;

import org.apache.http.Header;

/**
 * Reply handler of an older screen's request: the served loopj handler under the project's name.
 * A screen overrides the callbacks it needs.
 */
public class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }
}
