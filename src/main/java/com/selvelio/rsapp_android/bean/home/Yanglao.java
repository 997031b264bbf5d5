/*
 * Holds one row whose fields come from the keys F001 to F006 and RN. F001ZH and F003ZH are read
 * into separate fields beside F001 and F003. parse maps a row through Gson, and get converts every
 * row of a PublicsResponse in order.
 */
package com.selvelio.rsapp_android.bean.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Yanglao implements Serializable {

    @SerializedName("F001")
    public String shouzhiTypeCode;
    @SerializedName("F001ZH")
    public String shouzhiType;
    @SerializedName("F002")
    public String changeTime;
    @SerializedName("F003")
    public String money;
    @SerializedName("F003ZH")
    public String stateZh;
    @SerializedName("F004")
    public String jizhangDate;
    @SerializedName("F005")
    public String jiesuanDate;
    @SerializedName("F006")
    public String accountType;
    /**
     * Kept as a String here, unlike the int RN in MsgBean and SearchItem. Any value therefore
     * passes parse unchanged, and callers must convert it themselves.
     */
    @SerializedName("RN")
    public String RN;

    /**
     * An empty data list gives an empty list.
     */
    public static List<Yanglao> get(PublicsResponse publicsResponse){
        List<Yanglao> yanglaos = new ArrayList<>();
        for (int i = 0; i < publicsResponse.data.size(); i++) {
            yanglaos.add(parse(publicsResponse.data.get(i)));
        }
        return yanglaos;
    }

    public static Yanglao parse(Map<String, String> map) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), Yanglao.class);
    }
}
