/*
 * Turns reply rows into JiuyeXuItem objects and gives their names for a picker. from fills
 * companyID and companyName from F001 and F001ZH by a Gson round trip, list does this per row, and
 * getCompanyList projects the names.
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
 * 续保单位 (BUS0406 rows): the company that can renew the insurance.
 */
public class JiuyeXuItem implements Serializable {

    @SerializedName("F001")
    public String companyID;
    @SerializedName("F001ZH")
    public String companyName;

    /**
     * Absent keys leave their field null.
     */
    public static JiuyeXuItem from(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), JiuyeXuItem.class);
    }

    public static List<JiuyeXuItem> list(PublicsResponse response) {
        List<JiuyeXuItem> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            result.add(from(response.data.get(i)));
        }
        return result;
    }

    /**
     * The company names, in order, for the picker.
     */
    public static List<String> getCompanyList(List<JiuyeXuItem> items) {
        // Built in the items' order, so the name at index i belongs to items.get(i) and a picked
        // index maps straight back to its item; a null name is added as null.
        List<String> names = new ArrayList<>();
        for (JiuyeXuItem item : items) {
            names.add(item.companyName);
        }
        return names;
    }
}
