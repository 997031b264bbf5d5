/*
 * Holds the summary of one job listing, built from the server's F001 to F009 string map through
 * Gson. It implements Serializable so an item can be passed between components.
 */
package com.selvelio.rsapp_android.bean.job;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JobItem implements Serializable{

    @SerializedName("F001")
    public String id="";

    @SerializedName("F004")
    public String num="";//招聘人数
    @SerializedName("F006")
    public String name="";
    @SerializedName("F003")
    public String money="";
    @SerializedName("F002")
    public String company="";
    @SerializedName("F005")
    public String deadtime="";//截止时间
    @SerializedName("F007")
    public String location="";//工作地点
    /**
     * The coordinates are kept as strings exactly as received, so callers must parse them before
     * using them as numbers.
     */
    @SerializedName("F008")
    public String jd="";//经度
    @SerializedName("F009")
    public String wd="";//纬度

    /**
     * Parses each row of response.data in order. A null data list throws NullPointerException.
     */
    public static List<JobItem>get(PublicsResponse response){
        List<JobItem>list=new ArrayList<>();

        for (int i=0;i<response.data.size();i++){
            list.add(JobItem.parse(response.data.get(i)));
        }
        return list;
    }

    /**
     * A round trip through JSON applies the SerializedName keys. A missing key keeps its ""
     * default, because Gson uses the no-argument constructor.
     */
    public static JobItem parse(Map<String, String>data){
        Gson gson=new Gson();
        JobItem jobItem=gson.fromJson(gson.toJson(data),JobItem.class);
        return jobItem;
    }

}
