/*
 * Stand-in for the WeChat SDK's response base (com.tencent.mm.sdk, not served by any registry).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /** 0 success, -1 error, -2 cancelled by the user. */
    public int errCode;
}
