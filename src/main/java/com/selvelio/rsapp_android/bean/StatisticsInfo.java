/*
 * Serializable statistics record whose twenty String fields bind to the JSON keys siv001 to
 * siv020. parse() builds one from a string map by writing the map to JSON with Gson and reading it
 * back, so each map key must match one of those names exactly.
 */
package com.selvelio.rsapp_android.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * 统计信息对象
 */
public class StatisticsInfo implements Serializable{

    @SerializedName("siv001")
    public String siv001;//	总上传流量

    @SerializedName("siv002")
    public String siv002;//	总上传数据

    @SerializedName("siv003")
    public String siv003;//	总上传文件

    @SerializedName("siv004")
    public String siv004;//	总上传消息

    @SerializedName("siv005")
    public String siv005;//	总下载流量

    @SerializedName("siv006")
    public String siv006;//	总下载数据

    @SerializedName("siv007")
    public String siv007;//	总下载文件

    @SerializedName("siv008")
    public String siv008;//	总下载消息

    @SerializedName("siv009")
    public String siv009;//	系统运行时间

    @SerializedName("siv010")
    public String siv010;//	系统运行状态

    @SerializedName("siv011")
    public String siv011;//	系统当前日期

    @SerializedName("siv012")
    public String siv012;//	系统当前时间

    @SerializedName("siv013")
    public String siv013;//	系统内存总量

    @SerializedName("siv014")
    public String siv014;//	系统内存余量

    @SerializedName("siv015")
    public String siv015;//	互联网IP

    @SerializedName("siv016")
    public String siv016;//	局域网IP

    @SerializedName("siv017")
    public String siv017;//	本机IE网址

    @SerializedName("siv018")
    public String siv018;//	访问网址

    @SerializedName("siv019")
    public String siv019;//	所在地区

    @SerializedName("siv020")
    public String siv020;

    public static StatisticsInfo parse(Map<String, String> map) {
        Gson gson = new Gson();
        // Unmatched keys are dropped and missing ones stay null. Because the map holds only
        // strings, every field ends up as a string or null.
        return gson.fromJson(gson.toJson(map), StatisticsInfo.class);
    }
}
