/*
 * Holds one record of personal contact details and a reason, parsed from server rows through Gson.
 */
package com.selvelio.rsapp_android.bean.more;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeItem {
    @SerializedName("F001")
    public String name;
    @SerializedName("F002")
    public String minzu;
    /**
     * Each ZH key holds the display text that goes with the code under the same key without ZH,
     * for example F002ZH with F002.
     */
    @SerializedName("F002ZH")
    public String minzu_zh;
    @SerializedName("F003")
    public String sexid;
    @SerializedName("F003ZH")
    public String sex_zh;
    @SerializedName("F004")
    public String lianxiren;
    @SerializedName("F005")
    public String phone;
    @SerializedName("F006")
    public String locate_home;
    @SerializedName("F007")
    public String locate;
    @SerializedName("F008")
    public String youzhen;
    @SerializedName("F009")
    public String email;
    @SerializedName("F010")
    public String reason;

    /**
     * Parses each row of response.data in order. A null data list throws NullPointerException.
     */
    public static List<ChangeItem> get(PublicsResponse response) {
        List<ChangeItem> list = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            list.add(parse(response.data.get(i)));
        }
        return list;
    }

    /**
     * Keys that are not annotated are ignored, and missing ones leave fields null.
     */
    public static ChangeItem parse(Map<String, String> data) {
        Gson gson = new Gson();
        ChangeItem changeItem = gson.fromJson(gson.toJson(data), ChangeItem.class);
        return changeItem;

    }
}
