/*
 * Holds one drug list entry with its name, form and reimbursement category, each with code and
 * display text, parsed from server rows through Gson.
 */
package com.selvelio.rsapp_android.bean.more;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YaoList implements Serializable {
    /**
     * The ZH keys hold the display text for the codes under F003 and F002.
     */
    @SerializedName("F003ZH")
    public String yao_baoxiaoleibie;
    @SerializedName("F003")
    public String yao_bxcode;
    @SerializedName("F004")
    public String yao_id;

    @SerializedName("F002ZH")
    public String yao_jixing;

    @SerializedName("F002")
    public String yao_jixing_code;
    @SerializedName("F001")
    public String yao_name;
    /**
     * RN is kept as a string here, while MapItem0 keeps it as an int.
     */
    @SerializedName("RN")
    public String RN;


    /**
     * Parses each row in order. A null data list throws NullPointerException.
     */
    public static List<YaoList> get(PublicsResponse response){
        List<YaoList>list=new ArrayList<>();
        for (int i=0;i<response.data.size();i++){
            list.add(parse(response.data.get(i)));
        }
        return list;
    }

    /**
     * The map is turned into JSON and back so that the annotated keys apply, and missing keys
     * leave fields null.
     */
    public static YaoList parse(Map<String, String> data){
        Gson gson=new Gson();
        YaoList yaoList=gson.fromJson(gson.toJson(data),YaoList.class);
        return yaoList;

    }
}
