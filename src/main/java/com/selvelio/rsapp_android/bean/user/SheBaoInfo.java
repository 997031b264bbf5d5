/*
 * Reads the first row of a PublicsResponse into a SheBaoInfo through a Gson round trip, mapping
 * F001–F009 and F001ZH onto the named fields.
 */
package com.selvelio.rsapp_android.bean.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

public class SheBaoInfo {
    @SerializedName("F001")
    public String companyId;
    @SerializedName("F001ZH")
    public String company;
    @SerializedName("F002")
    public String persionId;
    @SerializedName("F003")
    public String id;
    @SerializedName("F004")
    public String name;
    @SerializedName("F005")
    public String sex;
    @SerializedName("F006")
    public String birthday;
    @SerializedName("F007")
    public String workDate;
    @SerializedName("F008")
    public String wordState;
    @SerializedName("F009")
    public String cardid;

    /**
     * Only row 0 is used, so an empty data list throws IndexOutOfBoundsException and any further
     * rows are ignored.
     */
    public static SheBaoInfo from(PublicsResponse data) {
        Gson gson = new Gson();
        String s = gson.toJson(data.data.get(0));
        return gson.fromJson(s, SheBaoInfo.class);
    }
}
