/*
 * Holds rows for stopping urban medical contributions, built from a PublicsResponse. list converts
 * each data map with from, which turns the map into JSON with Gson and reads it back into this
 * class. Keys such as F003 and F003ZH each fill their own field.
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
 * 就业-停缴城镇医疗
 */

public class JiuyeStop implements Serializable {

    @SerializedName("F001")
    public String companyID;

    @SerializedName("F002")
    public String personID;

    @SerializedName("F003ZH")
    public String baoxianName;

    @SerializedName("F003")
    public String baoxianID;

    @SerializedName("F004")
    public String state;

    @SerializedName("F004ZH")
    public String stateZh;

    @SerializedName("F005")
    public String rootNode;

    @SerializedName("F006")
    public String qwe;

    @SerializedName("F007")
    public String time;


    /**
     * Gson ignores keys that match no field, and absent keys leave null. All nine fields are
     * strings, so no value can fail to parse.
     */
    public static JiuyeStop from(Map<String, String> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return gson.fromJson(jsonStr, JiuyeStop.class);
    }

    /**
     * Follows the order of response.data. from creates a new Gson instance for each row.
     */
    public static List<JiuyeStop> list(PublicsResponse response) {
        List<JiuyeStop> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            Map<String, String> map = response.data.get(i);
            result.add(JiuyeStop.from(map));
        }
        return result;
    }


}
