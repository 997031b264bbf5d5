/*
 * Holds one message row, filled by Gson from the keys F001 to F007 plus RN. get builds the list in
 * the same order as the response's data rows.
 */
package com.selvelio.rsapp_android.bean.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MsgBean implements Serializable {

    @SerializedName("F001")
    public String id;
    @SerializedName("F002")
    public String Type;
    @SerializedName("F003")
    public String title;
    @SerializedName("F004")
    public String subtitle;
    @SerializedName("F005")
    public String detail;
    @SerializedName("F006")
    public String date;
    @SerializedName("F007")
    public String author;
    /**
     * RN is an int here, so a row value such as "12" becomes 12 and a missing key gives 0. A
     * non-numeric value makes parse throw.
     */
    @SerializedName("RN")
    public int RN;

    public static List<MsgBean> get(PublicsResponse publicsResponse){
        List<MsgBean> beans = new ArrayList<>();
        for (int i = 0; i < publicsResponse.data.size(); i++) {
            beans.add(parse(publicsResponse.data.get(i)));
        }
        return beans;
    }

    public static MsgBean parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), MsgBean.class);
    }
}
