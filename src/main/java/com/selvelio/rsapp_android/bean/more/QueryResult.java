/*
 * Holds one query result row whose fields are named after the server keys themselves, with the ZH
 * keys carrying display text. It is parsed through Gson and is Serializable so that rows can be
 * passed between components.
 */
package com.selvelio.rsapp_android.bean.more;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryResult implements Serializable{

    @SerializedName("F001")
    public String F001;
    @SerializedName("F002")
    public String F002;

    @SerializedName("F003")
    public String F003;
    /**
     * The ZH fields pair with F003, F005 and F008 and hold their readable text.
     */
    @SerializedName("F003ZH")
    public String F003ZH;

    @SerializedName("F004")
    public String F004;

    @SerializedName("F005")
    public String F005;
    @SerializedName("F005ZH")
    public String F005ZH;

    @SerializedName("F006")
    public String F006;

    @SerializedName("F007")
    public String F007;
    @SerializedName("F008")
    public String F008;
    @SerializedName("F008ZH")
    public String F008ZH;
    @SerializedName("F009")
    public String F009;
    @SerializedName("F010")
    public String F010;
    @SerializedName("F011")
    public String F011;
    @SerializedName("F012")
    public String F012;




    /**
     * The annotation keys from here on are written without a leading zero, so a row matches them
     * only if it uses exactly these names.
     */
    @SerializedName("F13")
    public String F13;
    @SerializedName("F14")
    public String F14;

    /**
     * Parses each row of response.data in order. A null data list throws NullPointerException.
     */
    public static List<QueryResult> get(PublicsResponse response){
        List<QueryResult>list=new ArrayList<>();
        for (int i=0;i<response.data.size();i++){
            list.add(parse(response.data.get(i)));
        }
        return list;
    }
    @SerializedName("F15")
    public String F15;

    @SerializedName("F16")
    public String F16;

    /**
     * Keys that match no annotation are dropped, and absent ones leave their field null.
     */
    public static QueryResult parse(Map<String, String> data){

        Gson gson=new Gson();
        QueryResult queryResult=gson.fromJson(gson.toJson(data),QueryResult.class);
        return queryResult;
    }
}
