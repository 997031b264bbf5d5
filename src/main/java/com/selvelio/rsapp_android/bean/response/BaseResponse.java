/*
 * Carries the two status headers shared by the reply types that extend it, and each subclass adds
 * its own payload fields.
 */
package com.selvelio.rsapp_android.bean.response;

import com.selvelio.rsapp_android.bean.AccessInfo;
import com.selvelio.rsapp_android.bean.ServiceInfo;

/**
 * 返回基础数据封装
 */
public class BaseResponse {
    public AccessInfo accessInfo;
    public ServiceInfo serviceInfo;

    /**
     * True only when accessCode is exactly 00 and serviceCode is exactly 0000. Both header objects
     * and accessCode must be non-null or the call throws.
     */
    public boolean check() {
        return accessInfo.accessCode.equals("00") && serviceInfo.serviceCode.equals("0000");
    }

    public boolean noAccessToken() {
        return accessInfo.accessMsg.contains("未进行鉴权");
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }
}
