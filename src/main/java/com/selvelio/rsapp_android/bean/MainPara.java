/*
 * Serializable parameter record whose fields bind to the coded JSON keys F001 to F010. from()
 * turns a string map into a MainPara by writing the map to JSON and parsing that back, so the map
 * keys act as JSON keys. list() applies from() to each map in a PublicsResponse's data, keeping
 * their order.
 */
package com.selvelio.rsapp_android.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainPara implements Serializable{

    /**
     * F001 参数序列号
     */
    @SerializedName("F001")
    public String paraID;
    /**
     * F002 参数分类
     */
    @SerializedName("F002")
    public Object paraType;

	/**
     * F003 参数名称
     */
    @SerializedName("F003")
    public String paraName;
    /**
     * F004 参数标签
     */
    @SerializedName("F004")
    public String paraTag;
    /**
     * F005 参数代码
     */
    @SerializedName("F005")
    public String paraCode;
    /**
     * F006 参数值
     */
    @SerializedName("F006")
    public String paraValue;

    /**
     * F007 参数扩展
     */
    @SerializedName("F007")
    public Object paraExtend;
    /**
     * F008 参数信息
     */
    @SerializedName("F008")
    public Object paraInfo;

    /**
     * F009 上级参数代码
     */
    @SerializedName("F009")
    public Object paraParentCode;
    /**
     * F010 参数调整时间
     */
    @SerializedName("F010")
    public String paraTime;
    
    @Override
    public String toString() {
        return "MainPara{" +
                "paraID='" + paraID + '\'' +
                ", paraType=" + paraType +
                ", paraName='" + paraName + '\'' +
                ", paraTag='" + paraTag + '\'' +
                ", paraCode='" + paraCode + '\'' +
                ", paraValue='" + paraValue + '\'' +
                ", paraExtend=" + paraExtend +
                ", paraInfo=" + paraInfo +
                ", paraParentCode=" + paraParentCode +
                ", paraTime='" + paraTime + '\'' +
                '}';
    }
    
    public static MainPara from(Map<String, String> map){
    	Gson gson = new Gson();
    	// Keys other than F001 to F010 are ignored, and any absent key leaves its field null, so
    	// an empty map gives an all-null record.
    	return gson.fromJson(gson.toJson(map), MainPara.class);
    } 
    
    public static List<MainPara> list(PublicsResponse response){
    	List<MainPara> list = new ArrayList<>();
    	// response.data must be non-null; an empty list yields an empty result.
    	for(int i = 0; i < response.data.size();++i){
    		list.add(from(response.data.get(i)));
    	}
    	return list;
    }
}
