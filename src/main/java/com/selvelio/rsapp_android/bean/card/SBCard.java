/*
 * Represents one card record built from a response row: parse fills the fields from the keys F001
 * to F008 and F002ZH. The tag fields stay private strings that callers read only through int
 * getters. Each getter converts its text with Integer.parseInt and reports -1 when the text is
 * missing or not a whole number. @Expose has no effect here, because parse uses a default Gson.
 */
package com.selvelio.rsapp_android.bean.card;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 社保证件领取
 */
public class SBCard implements Serializable {

    /**
     * These five private tag strings are read outside the class only through the get...Tag methods
     * below or through toString.
     */
    @Expose
    @SerializedName("F006")
    private String bukaTag;
    @Expose
    @SerializedName("F008")
    private String caijiTag;
    @Expose
    @SerializedName("F002ZH")
    public String cardStateInfo;
    @Expose
    @SerializedName("F001")
    public String cardID;
    @Expose
    @SerializedName("F002")
    public String cardState;
    @Expose
    @SerializedName("F003")
    public String cardMoney;
    @Expose
    @SerializedName("F004")
    private String guashiTag;
    @Expose
    @SerializedName("F005")
    private String jiechuTag;
    @Expose
    @SerializedName("F007")
    private String jinduTag;


    /**
     * Returns the parsed value, so "1" gives 1. null, "" or "1a" throw inside parseInt and give
     * -1, which cannot be told apart from a stored "-1"; the other four getters follow the same
     * rule.
     */
    public int getBukaTag() {
        try {
            return Integer.parseInt(bukaTag);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getCaijiTag() {
        try {
            return Integer.parseInt(caijiTag);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getGuashiTag() {
        try {
            return Integer.parseInt(guashiTag);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getJiechuTag() {
        try {
            return Integer.parseInt(jiechuTag);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getJinduTag() {
        try {
            return Integer.parseInt(jinduTag);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Makes one SBCard per data row, in row order.
     */
    public static List<SBCard> get(PublicsResponse publicsResponse) {
        List<SBCard> cards = new ArrayList<>();
        for (int i = 0; i < publicsResponse.data.size(); i++) {
            cards.add(parse(publicsResponse.data.get(i)));
        }
        return cards;
    }

    public static SBCard parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), SBCard.class);
    }

    /**
     * Prints the raw tag strings rather than the parsed ints, so a null tag shows as null here but
     * as -1 from its getter.
     */
    @Override
    public String toString() {
        return "SBCard{" +
                "bukaTag=" + bukaTag +
                ", jinduTag=" + jinduTag +
                ", caijiTag=" + caijiTag +
                ", cardStateInfo='" + cardStateInfo + '\'' +
                ", cardID='" + cardID + '\'' +
                ", cardState='" + cardState + '\'' +
                ", cardMoney='" + cardMoney + '\'' +
                ", guashiTag=" + guashiTag +
                ", jiechuTag=" + jiechuTag +
                '}';
    }
}
