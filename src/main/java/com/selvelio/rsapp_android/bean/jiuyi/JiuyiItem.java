/*
 * Models a personal reimbursement document row. list converts each row map of a PublicsResponse
 * through from. In from, Gson writes the map out as JSON and parses it back into the eight string
 * fields by their F001 to F008 keys.
 */
package com.selvelio.rsapp_android.bean.jiuyi;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人报销单据查询
 */

public class JiuyiItem implements Serializable {

    //F001:医疗机构编号      F002:医疗机构名
    //F003:就诊单id         F004:单据号
    //F005:单据类别          F006:日期
    //F007:总金额            F008:月份

    @SerializedName("F001")
    public String hospitalID;

    @SerializedName("F002")
    public String hospitalName;

    @SerializedName("F003")
    public String jiuzhenID;

    @SerializedName("F004")
    public String danjuID;

    @SerializedName("F005")
    public String type;

    @SerializedName("F006")
    public String date;

    /**
     * Kept as text from F007, so a caller that needs arithmetic must parse it first.
     */
    @SerializedName("F007")
    public String money;

    @SerializedName("F008")
    public String month;



    /**
     * Keys other than F001 to F008 are ignored, and a missing key leaves its field null.
     */
    public static JiuyiItem from(Map<String, String> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return gson.fromJson(jsonStr, JiuyiItem.class);
    }

    /**
     * Keeps the row order of response.data. Empty data gives an empty list.
     */
    public static List<JiuyiItem> list(PublicsResponse response) {
        List<JiuyiItem> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            Map<String, String> map = response.data.get(i);
            result.add(JiuyiItem.from(map));
        }
        return result;
    }
}
