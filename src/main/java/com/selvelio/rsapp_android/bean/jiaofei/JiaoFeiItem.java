/*
 * Maps each row of a PublicsResponse to a monthly contribution record. list feeds each row map in
 * response.data to from, which turns it into JSON with Gson and parses that into the fields named
 * by @SerializedName. Year and month are ints, while every amount and every flag stays a string,
 * so only those two values are parsed as numbers during the conversion.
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
 * 缴费
 */

public class JiaoFeiItem implements Serializable {

    //F001:年    F002：月   F003：单位编号   F004：单位名称
    //F005：养老金额   F006：医疗金额    F007：失业金额
    //F008：工伤金额   F009：生育金额    F010：养老险种
    //F011：医疗险种   F012：失业险种   F013：工伤险种
    //F014：生育险种

    @SerializedName("F001")
    public int year;

    /**
     * Year and month get their values from the map as strings, and Gson's int adapter parses them,
     * so "7" becomes 7. A key missing from the map leaves 0, and a non-numeric value such as an
     * empty string makes fromJson throw JsonSyntaxException.
     */
    @SerializedName("F002")
    public int month;

    @SerializedName("F003")
    public String companyId;

    @SerializedName("F004")
    public String companyName;

    @SerializedName("F005")
    public String money_yanglao;

    @SerializedName("F006")
    public String money_yiliao;

    @SerializedName("F007")
    public String money_shiye;

    @SerializedName("F008")
    public String money_gongshang;

    @SerializedName("F009")
    public String money_shengyu;

    @SerializedName("F010")
    public String flag_yanglao;

    @SerializedName("F011")
    public String flag_yiliao;

    @SerializedName("F012")
    public String flag_shiye;

    @SerializedName("F013")
    public String flag_gongshang;

    @SerializedName("F014")
    public String flag_shengyu;

    @Override
    public String toString() {
        // Quotes every value, including the int year and month, and prints absent strings as the
        // text null. An empty row prints as year='0', month='0', companyName='null', and so on.
        return "JiaoFeiItem{" +
                "year='" + year + '\'' +
                ", month='" + month + '\'' +
                ", companyId='" + companyId + '\'' +
                ", companyName='" + companyName + '\'' +
                ", money_yanglao='" + money_yanglao + '\'' +
                ", money_yiliao='" + money_yiliao + '\'' +
                ", money_shiye='" + money_shiye + '\'' +
                ", money_gongshang='" + money_gongshang + '\'' +
                ", money_shengyu='" + money_shengyu + '\'' +
                ", flag_yanglao='" + flag_yanglao + '\'' +
                ", flag_yiliao='" + flag_yiliao + '\'' +
                ", flag_shiye='" + flag_shiye + '\'' +
                ", flag_gongshang='" + flag_gongshang + '\'' +
                ", flag_shengyu='" + flag_shengyu + '\'' +
                '}';
    }

    /**
     * Creates a new Gson on each call. A map key with no matching field is ignored. A parse
     * failure in year or month escapes this method and also escapes list, so one bad row stops the
     * whole list.
     */
    public static JiaoFeiItem from(Map<String, String> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return gson.fromJson(jsonStr, JiaoFeiItem.class);
    }

    /**
     * Keeps the order of response.data, one item per row. An empty data list gives an empty list.
     */
    public static List<JiaoFeiItem> list(PublicsResponse response) {
        List<JiaoFeiItem> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            Map<String, String> map = response.data.get(i);
            result.add(JiaoFeiItem.from(map));
        }
        return result;
    }
}
