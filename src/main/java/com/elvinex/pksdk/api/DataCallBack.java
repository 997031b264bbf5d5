/*
 * Callback through which the SDK hands its result back as one string.
 */
package com.elvinex.pksdk.api;

/**
 * SDK 结果回调
 */
public interface DataCallBack {

    void onPKSDKResult(String result);
}
