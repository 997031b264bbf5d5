/*
 * Converts query rows into employment registration preparation records. list takes each map in
 * response.data, and from maps it onto the string fields by their F keys through a Gson JSON round
 * trip. F001ZH is a separate key with its own field, so both it and F001 are kept.
 */
package com.selvelio.rsapp_android.bean.jiuye;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 就业登记 -> 登记准备
 */

public class JiuyeBefore implements Serializable{

    //F001：单位(自然年,对应人力表的F007)    F001ZH：单位中文
    //F002：人员编号                         F003：id数据, 打包提交网络时需要
    //F004：姓名             F005：证件号      F006：险种编码

    @SerializedName("F001")
    public String companyID;

    @SerializedName("F001ZH")
    public String companyName;

    @SerializedName("F002")
    public String personID;

    @SerializedName("F003")
    public String id;

    @SerializedName("F004")
    public String name;

    @SerializedName("F005")
    public String cardID;

    @SerializedName("F006")
    public String type;


    /**
     * Gson discards any key other than F001 to F006 and F001ZH, and a missing key leaves its field
     * null. For example, id stays null when a row has no F003.
     */
    public static JiuyeBefore from(Map<String, String> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return gson.fromJson(jsonStr, JiuyeBefore.class);
    }

    /**
     * Returns the records in the same order as response.data. An empty data list gives an empty
     * list.
     */
    public static List<JiuyeBefore> list(PublicsResponse response) {
        List<JiuyeBefore> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            Map<String, String> map = response.data.get(i);
            result.add(JiuyeBefore.from(map));
        }
        return result;
    }
}
