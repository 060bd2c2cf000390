package com.android.drp.http;

/**
 * Form fields of an older screen's request: the served loopj RequestParams under the project's name.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
