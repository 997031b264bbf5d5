/*
 * Maps the rows of a PublicsResponse onto CardPerson objects. get walks the response's data list
 * and hands each row map to parse, which lets Gson match the keys F001 to F016 and the ZH variants
 * to the string fields. Unlike CardMail and SBCard, this class is not Serializable.
 */
package com.selvelio.rsapp_android.bean.card;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 人员收集证照
 */
public class CardPerson {

    @SerializedName("F001")
    public String shebaoNum;
    @SerializedName("F002")
    public String id;
    @SerializedName("F003")
    public String name;
    @SerializedName("F004")
    public String cardid;
    @SerializedName("F005")
    public String sexCode;
    @SerializedName("F005ZH")
    public String sexZh;
    @SerializedName("F006")
    public String mz;
    @SerializedName("F006ZH")
    public String mzZh;
    @SerializedName("F007")
    public String birthday;
    @SerializedName("F008")
    public String workday;
    @SerializedName("F009")
    public String stateCode;
    @SerializedName("F010")
    public String state;
    @SerializedName("F011")
    public String guhua;
    @SerializedName("F012")
    public String phone;
    @SerializedName("F013")
    public String companyID;
    @SerializedName("F014")
    public String companyName;
    @SerializedName("F015")
    public String companyXz;
    @SerializedName("F016")
    public String location;

    /**
     * Keeps the row order and makes one object per row; an empty data list gives an empty list.
     */
    public static List<CardPerson> get(PublicsResponse publicsResponse) {
        List<CardPerson> persons = new ArrayList<>();
        for (int i = 0; i < publicsResponse.data.size(); i++) {
            persons.add(parse(publicsResponse.data.get(i)));
        }
        return persons;
    }

    public static CardPerson parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), CardPerson.class);
    }
}
