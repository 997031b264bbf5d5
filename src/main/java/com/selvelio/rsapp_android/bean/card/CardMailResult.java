/*
 * Builds CardMailResult objects from a reply's rows, each a map of F-coded keys to strings. from
 * writes one map out as JSON and reads it back with Gson, so each key fills the field whose
 * @SerializedName matches it; get does this for every row.
 */
package com.selvelio.rsapp_android.bean.card;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社保卡邮寄结果 (BUS0511 rows): the mailing of the card.
 */
public class CardMailResult implements Serializable {

    @SerializedName("F001")
    public String mailNo;
    @SerializedName("F002")
    public String mailCompany;
    @SerializedName("F003")
    public String mailDate;
    @SerializedName("F004")
    public String receiver;
    @SerializedName("F005")
    public String phone;
    @SerializedName("F006")
    public String address;
    @SerializedName("F007")
    public String state;

    /**
     * Keys with no matching field are dropped and missing keys leave their field null, so a row
     * holding only F001 and F007 yields mailNo and state with the rest null.
     */
    public static CardMailResult from(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), CardMailResult.class);
    }

    /**
     * Every row of the reply, in order (an ArrayList, so it can go into an Intent).
     */
    public static ArrayList<CardMailResult> get(PublicsResponse response) {
        ArrayList<CardMailResult> result = new ArrayList<>();
        // Expects response.data to be non-null; an empty list gives an empty result.
        for (int i = 0; i < response.data.size(); i++) {
            result.add(from(response.data.get(i)));
        }
        return result;
    }
}
