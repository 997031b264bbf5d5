/*
 * Carries a service status code and message, with getters and a toString that prints both; either
 * field stays null until assigned.
 */
package com.selvelio.rsapp_android.bean;

public class ServiceInfo {

    public String serviceCode;
    public String serviceMsg;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceMsg() {
        return serviceMsg;
    }

    @Override
    public String toString() {
        return "ServiceInfo{" +
                "serviceCode='" + serviceCode + '\'' +
                ", serviceMsg='" + serviceMsg + '\'' +
                '}';
    }
}
