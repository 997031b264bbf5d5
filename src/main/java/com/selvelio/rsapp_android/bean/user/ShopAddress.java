/*
 * Turns reply rows into ShopAddress objects. from maps the F001..F005 keys onto the fields through
 * a Gson JSON round trip, and list applies it to each row of response.data in order.
 */
package com.selvelio.rsapp_android.bean.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收货/联系地址 (UCI0131 rows; SPUtils caches one as an F001..F004 map).
 */
public class ShopAddress implements Serializable {

    @SerializedName("F001")
    public String addressId;
    @SerializedName("F002")
    public String name;
    @SerializedName("F003")
    public String phone;
    @SerializedName("F004")
    public String detail;
    /**
     * "1" marks the default address.
     */
    @SerializedName("F005")
    public String defaultFlag;

    /**
     * A cached map with only F001..F004 leaves defaultFlag null; unknown keys are ignored.
     */
    public static ShopAddress from(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), ShopAddress.class);
    }

    public static List<ShopAddress> list(PublicsResponse response) {
        List<ShopAddress> result = new ArrayList<>();
        // An empty data list gives an empty list; a null one throws.
        for (int i = 0; i < response.data.size(); i++) {
            result.add(from(response.data.get(i)));
        }
        return result;
    }
}
