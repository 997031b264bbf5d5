/*
 * Turns reply rows into JiuyeItem objects. from converts one F001..F003 map through a Gson JSON
 * round trip; list applies it to each row of response.data in order.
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
 * 就业参保险种 (BUS0401 rows): insurance type, state (正常参保/暂停参保/终止参保) and date.
 */
public class JiuyeItem implements Serializable {

    @SerializedName("F001")
    public String type;
    @SerializedName("F002")
    public String state;
    @SerializedName("F003")
    public String date;

    /**
     * Keys other than F001..F003 are ignored; any missing one leaves its field null.
     */
    public static JiuyeItem from(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), JiuyeItem.class);
    }

    public static List<JiuyeItem> list(PublicsResponse response) {
        List<JiuyeItem> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            result.add(from(response.data.get(i)));
        }
        return result;
    }
}
