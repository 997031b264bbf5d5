/*
 * Holds one step of a case's processing progress, parsed from server rows through Gson.
 */
package com.selvelio.rsapp_android.bean.more;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HandingProgress {

    @SerializedName("F001")
    public String jdxh;
    @SerializedName("F002")
    public String fzks;
    @SerializedName("F003")
    public String fzr;
    @SerializedName("F004")
    public String blzt;
    /**
     * F004ZH is the readable text for the status code held in blzt.
     */
    @SerializedName("F004ZH")
    public String blztsm;//办理状态（说明）
    @SerializedName("F005")
    public String clsj;//处理时间

    /**
     * Parses each row in order, one item per row.
     */
    public static List<HandingProgress> get(PublicsResponse response){
        List<HandingProgress>list=new ArrayList<>();
        for (int i=0;i<response.data.size();i++){
            list.add(parse(response.data.get(i)));
        }
        return list;
    }

    /**
     * The JSON round trip applies the F-key annotations, and absent keys leave fields null.
     */
    public static HandingProgress parse(Map<String, String> data){

        Gson gson=new Gson();
        HandingProgress handingProgress=gson.fromJson(gson.toJson(data),HandingProgress.class);
        return handingProgress;

    }
}
