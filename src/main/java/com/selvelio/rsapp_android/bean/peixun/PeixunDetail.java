/*
 * Turns the rows of a PublicsResponse, each a map of string codes to string values, into
 * PeixunDetail objects through a Gson round trip. get walks the row list in order and hands each
 * map to parse, which serializes the map to JSON and reads it back. The F001–F009 keys then land
 * on the annotated fields.
 */
package com.selvelio.rsapp_android.bean.peixun;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PeixunDetail implements Serializable {
    @SerializedName("F001")
    public String pxID;
    @SerializedName("F002")
    public String pxName;
    @SerializedName("F003")
    public String pxCompany;
    @SerializedName("F004")
    public String pxAddress;
    @SerializedName("F005")
    public String pxMoney;
    @SerializedName("F006")
    public String pxStart;
    /**
     * Gson parses the string under F007 (and F008 below) into a double, so a non-numeric value
     * makes fromJson throw.
     */
    @SerializedName("F007")
    public double pxJd;
    @SerializedName("F008")
    public double pxWd;
    @SerializedName("F009")
    public String pxDetail;


    /**
     * One result per row in the same order; an empty data list gives an empty list.
     */
    public static List<PeixunDetail> get(PublicsResponse response) {
        List<PeixunDetail> resultList = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            resultList.add(parse(response.data.get(i)));
        }
        return resultList;
    }

    public static PeixunDetail parse(Map<String, String> map) {
        Gson gson = new Gson();
        String json = gson.toJson(map);
        return gson.fromJson(json, PeixunDetail.class);
    }
}
