/*
 * Turns reply rows into ShiYeJiLuBean objects. get walks response.data in order and hands each map
 * to parse, which fills time and jieguo from the F001 and F002 keys by a Gson round trip.
 */
package com.selvelio.rsapp_android.bean.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 失业签到记录 (CSY1000/CSY1001 rows).
 */
public class ShiYeJiLuBean implements Serializable {

    @SerializedName("F001")
    public String time;
    /**
     * "1" = 认证成功.
     */
    @SerializedName("F002")
    public String jieguo;

    public static List<ShiYeJiLuBean> get(PublicsResponse response) {
        List<ShiYeJiLuBean> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            result.add(parse(response.data.get(i)));
        }
        return result;
    }

    /**
     * A map without F002 leaves jieguo null, which is not equal to "1".
     */
    public static ShiYeJiLuBean parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), ShiYeJiLuBean.class);
    }
}
