/*
 * Entry point of the SDK: one eagerly created instance is reached through getInstance and forwards
 * issuing requests to SdkApi unchanged.
 */
package com.elvinex.pksdk.api;

import android.content.Context;

import com.elvinex.pksdk.core.SdkApi;

/**
 * SDK 入口
 */
public class PKSDK {

    private static final PKSDK instance = new PKSDK();

    /**
     * Private, so getInstance stays the only way to reach the object.
     */
    private PKSDK() {
    }

    public static PKSDK getInstance() {
        return instance;
    }

    /**
     * 签发电子社保卡
     */
    public void signAndIssue(Context context, String bizId, String userId, String real_name,
                             String user_card_no, String elec_card_url, DataCallBack callback) {
        SdkApi.signAndIssue(context, bizId, userId, real_name, user_card_no, elec_card_url, callback);
    }
}
