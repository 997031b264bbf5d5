/*
 * Gson model for an update-check reply: lists of program and data updates, plus service and access
 * status blocks. Each @SerializedName repeats its field's name, so a field that is later renamed
 * still binds to the same JSON key. Keys missing from the reply leave lists and objects null and
 * int fields at 0.
 */
package com.selvelio.rsapp_android.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 软件版本
 */
public class AppUpdate {

    /**
     * 程序更新
     */
    @SerializedName("appUpdate")
    public List<AppUpdateEntity> appUpdate;
    /**
     * 数据更新
     */
    @SerializedName("dataUpdate")
    public List<DataUpdateEntity> dataUpdate;
    @SerializedName("serviceInfo")
    public ServiceInfoEntity serviceInfo;
    @SerializedName("accessInfo")
    public AccessInfoEntity accessInfo;

    public static class DataUpdateEntity {
        @SerializedName("appId")
        public String appId;
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public String type;
        /**
         * Numeric version. Gson accepts a JSON number or a numeric string here; any other text
         * makes parsing of the whole reply fail.
         */
        @SerializedName("version")
        public int version;
        @SerializedName("dateTime")
        public String dateTime;

        @Override
        public String toString() {
            return "DataUpdateEntity{" +
                    "appId='" + appId + '\'' +
                    ", title='" + title + '\'' +
                    ", type='" + type + '\'' +
                    ", version=" + version +
                    ", dateTime='" + dateTime + '\'' +
                    '}';
        }
    }

    /**
     * Unlike the list entities, this class and AccessInfoEntity have no toString of their own, so
     * AppUpdate.toString prints them in the default Object form.
     */
    public static class ServiceInfoEntity {
        @SerializedName("serviceCode")
        public String serviceCode;
        @SerializedName("serviceMsg")
        public String serviceMsg;
    }

    public static class AccessInfoEntity {
        @SerializedName("accessCode")
        public String accessCode;
        @SerializedName("accessMsg")
        public String accessMsg;
    }

    public static class AppUpdateEntity {
        @SerializedName("appId")
        public String appId;
        @SerializedName("appType")
        public String appType;
        @SerializedName("versionName")
        public String versionName;
        @SerializedName("version")
        public int version;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("url")
        public String url;
        /**
         * Held as the raw JSON string, not converted to a boolean.
         */
        @SerializedName("forced")
        public String forced;

        @Override
        public String toString() {
            return "AppUpdateEntity{" +
                    "appId='" + appId + '\'' +
                    ", appType='" + appType + '\'' +
                    ", versionName='" + versionName + '\'' +
                    ", version=" + version +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", url='" + url + '\'' +
                    ", forced='" + forced + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The lists print through each element's own toString, in the order the reply gave them.
        return "AppUpdate{" +
                "serviceInfo=" + serviceInfo +
                ", accessInfo=" + accessInfo +
                ", appUpdate=" + appUpdate +
                ", dataUpdate=" + dataUpdate +
                '}';
    }
}
