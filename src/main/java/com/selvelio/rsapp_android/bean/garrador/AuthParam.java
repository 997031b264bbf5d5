/*
 * Holds the eight text entries of an authorization screen, each read from a server key F001 to
 * F008, and builds them from a flat string map by passing it through Gson.
 */
package com.selvelio.rsapp_android.bean.garrador;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class AuthParam implements Serializable {

    @SerializedName("F001")
    public String authAbout;//授权说明
    @SerializedName("F002")
    public String addressAbout;//地址说明
    @SerializedName("F003")
    public String argueAbout;//异议说明
    @SerializedName("F004")
    public String authLevel;//授权级别
    @SerializedName("F005")
    public String authTimeScale;//授权时限
    @SerializedName("F006")
    public String functionAuth;//授权相关功能
    @SerializedName("F007")
    public String functionManual;//功能操作说明
    @SerializedName("F008")
    public String functionArgue;

    /**
     * Turns the map into JSON and back so Gson can apply the SerializedName keys. Keys other than
     * F001 to F008 are ignored, and a missing key leaves its field null.
     */
    public static AuthParam from(Map<String,String>map){
        Gson gson=new Gson();
        String s= gson.toJson(map);
        AuthParam authParam= gson.fromJson(s,AuthParam.class);
        return authParam;
    }
}
