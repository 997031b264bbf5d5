package com.elvinex.pksdk.core;

/**
 * SDK 设置：签名服务地址、应用编号、电子社保卡页面地址。
 * System properties pksdk.base_url (else rsapp.base_url) and pksdk.app_id override the loopback defaults.
 */
public class SdkConfig {

    public static final String BASE_URL = System.getProperty("pksdk.base_url",
            System.getProperty("rsapp.base_url", "http://127.0.0.1:8088/"));

    public static final String APP_ID = System.getProperty("pksdk.app_id", "ZKRSAPP_ANDROID");

    /** 签名服务 (SDKSIGNIN / SDKCORE) */
    public static final String SERVER_URL = BASE_URL + "pksdk/gateway";

    /** 电子社保卡页面根地址，App 启动时传给 EsscSDK.init */
    public static final String ESSC_URL = BASE_URL + "essc/";
}
