/*
 * Maps each row of a PublicsResponse into a PeixunItem. get iterates data in order, one result per
 * row, and parse serializes the string map with Gson and deserializes it so keys RN and F001–F008
 * fill the annotated fields. Keys without a field are dropped, and fields without a key stay null
 * or zero.
 */
package com.selvelio.rsapp_android.bean.peixun;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PeixunItem implements Serializable {
    /**
     * RN arrives as a string in the row map, and Gson parses it into this int during parse.
     */
    @SerializedName("RN")
    public int RN;
    @SerializedName("F001")
    public String peixunID;
    @SerializedName("F002")
    public String peixunName;
    @SerializedName("F003")
    public String peixunCompany;
    @SerializedName("F004")
    public String peixunAddress;
    @SerializedName("F005")
    public String gzsp;
    @SerializedName("F006")
    public String startTime;
    @SerializedName("F007")
    public String jd;
    @SerializedName("F008")
    public String wd;


    public static List<PeixunItem> get(PublicsResponse response) {
        List<PeixunItem> resultList = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            resultList.add(parse(response.data.get(i)));
        }
        return resultList;
    }

    public static PeixunItem parse(Map<String, String> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return gson.fromJson(json, PeixunItem.class);
    }
}
