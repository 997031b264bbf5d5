/*
 * Turns each row of a PublicsResponse into a payment detail record. list passes each row map in
 * response.data to from. from writes the map out as JSON with Gson and reads it back, so each F
 * key fills the field that carries that @SerializedName. All fields are strings, so values are
 * copied as text with no number parsing.
 */
package com.selvelio.rsapp_android.bean.jiaofei;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 缴费详情
 */
public class JiaoFeiDetailItem implements Serializable{

    //F001:险种（名称）         F002:计数        F003:应缴人数
    //F004:单位金额             F005:应缴金额    F006:基数

    @SerializedName("F001")
    public String type;

    @SerializedName("F002")
    public String jishu;

    @SerializedName("F003")
    public String persion;

    @SerializedName("F004")
    public String company;

    @SerializedName("F005")
    public String tag;

    @SerializedName("F006")
    public String jiru;

    @SerializedName("RN")
    public String RN;


    /**
     * Gson drops any key that matches no field, and a key missing from the map leaves its field
     * null. For example, a row with only F001 and RN sets type and RN and leaves the rest null.
     */
    public static JiaoFeiDetailItem from(Map<String, String> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return gson.fromJson(jsonStr, JiaoFeiDetailItem.class);
    }

    /**
     * Builds one item per row in the order of response.data. An empty data list gives an empty
     * result, and a null data list throws NullPointerException at size().
     */
    public static List<JiaoFeiDetailItem> list(PublicsResponse response) {
        List<JiaoFeiDetailItem> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            Map<String, String> map = response.data.get(i);
            result.add(JiaoFeiDetailItem.from(map));
        }
        return result;
    }
}
