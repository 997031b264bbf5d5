/*
 * Holds one search result row, mapped by Gson from the keys F001 to F007 and RN. get keeps the
 * order of the response's data rows.
 */
package com.selvelio.rsapp_android.bean.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchItem {

    @SerializedName("F001")
    public String id;
    @SerializedName("F002")
    public String type;
    @SerializedName("F003")
    public String title;
    @SerializedName("F004")
    public String subtitle;
    /**
     * Named after its key, F005, unlike its neighbours.
     */
    @SerializedName("F005")
    public String F005;
    @SerializedName("F006")
    public String date;
    @SerializedName("F007")
    public String author;
    /**
     * Parsed as an int, as in MsgBean: "5" gives 5, an absent key gives 0, and non-numeric text
     * makes parse throw.
     */
    @SerializedName("RN")
    public int RN;

    public static List<SearchItem> get(PublicsResponse publicsResponse) {
        List<SearchItem> items = new ArrayList<>();
        for (int i = 0; i < publicsResponse.data.size(); i++) {
            items.add(parse(publicsResponse.data.get(i)));
        }
        return items;
    }

    public static SearchItem parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), SearchItem.class);
    }
}
