/*
 * Holds one row of eleven fields filled from the keys F001 to F011. get converts every row of a
 * PublicsResponse, in order, through parse.
 */
package com.selvelio.rsapp_android.bean.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeV  implements Serializable {

    @SerializedName("F001")
    public String appid;
    @SerializedName("F002")
    public String updatefenlei;
    @SerializedName("F003")
    public String updatetype;
    @SerializedName("F004")
    public String updatetitle;
    @SerializedName("F005")
    public String url;
    @SerializedName("F006")
    public String extra1;
    @SerializedName("F007")
    public String extra2;
    @SerializedName("F008")
    public String extra3;
    @SerializedName("F009")
    public String linkto;
    /**
     * This is the only int field. Gson reads a quoted digit string such as "3" into 3 and leaves 0
     * when the key is absent. Text that is not a whole number makes parse throw, which also aborts
     * get for the whole list.
     */
    @SerializedName("F010")
    public int location;
    @SerializedName("F011")
    public String hide;


    public static List<HomeV> get(PublicsResponse publicsResponse){
        List<HomeV> votes = new ArrayList<>();
        for (int i = 0; i < publicsResponse.data.size(); i++) {
            votes.add(parse(publicsResponse.data.get(i)));
        }
        return votes;
    }

    /**
     * Uses a JSON round trip so the F-keys map onto the fields.
     */
    public static HomeV parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), HomeV.class);
    }

}
