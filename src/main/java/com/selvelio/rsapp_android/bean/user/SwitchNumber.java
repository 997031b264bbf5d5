/*
 * Converts PublicsResponse rows into SwitchNumber objects. list walks data in order and calls from
 * on each row map. from serializes the map with Gson and reads it back, so the F001–F006 and
 * F001ZH keys fill the annotated fields.
 */
package com.selvelio.rsapp_android.bean.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwitchNumber implements Serializable {
    @SerializedName("F001")
    public String companyID;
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


    @SerializedName("F001ZH")
    public String companyName;

    public static SwitchNumber from(Map<String, String> main) {
        Gson gson = new Gson();
        String json = gson.toJson(main);
        return gson.fromJson(json, SwitchNumber.class);
    }

    /**
     * Returns one entry per row in the same order; an empty data list gives an empty list.
     */
    public static List<SwitchNumber> list(PublicsResponse response) {
        List<SwitchNumber> numbers = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            numbers.add(from(response.data.get(i)));
        }
        return numbers;
    }
}
