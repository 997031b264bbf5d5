/*
 * Holds one record whose thirteen string fields are filled from the keys siv001 to siv013 through
 * their Gson names. It is built from a flat string map by parse, and being Serializable it can be
 * passed around as a whole object.
 */
package com.selvelio.rsapp_android.bean.card;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * 信封地址签收证照
 */
public class CardMail implements Serializable {

    @SerializedName("siv001")
    public String xzqhm;
    @SerializedName("siv002")
    public String jbjg;
    @SerializedName("siv003")
    public String pch;
    @SerializedName("siv004")
    public String zxwz;
    @SerializedName("siv005")
    public String yxbz;
    @SerializedName("siv006")
    public String bz;
    @SerializedName("siv007")
    public String sfzh;
    @SerializedName("siv008")
    public String xm;
    @SerializedName("siv009")
    public String ybkh;
    @SerializedName("siv010")
    public String sfkyyj;
    @SerializedName("siv011")
    public String dwbh;
    @SerializedName("siv012")
    public String dwmc;
    @SerializedName("siv013")
    public String sqmc;

    public static CardMail parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), CardMail.class);
    }
}
