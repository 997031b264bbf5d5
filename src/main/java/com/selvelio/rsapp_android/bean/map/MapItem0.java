/*
 * Holds one business location shown on a map, with its type, name, phone, address and coordinates,
 * parsed from a server row through Gson.
 */
package com.selvelio.rsapp_android.bean.map;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapItem0 implements Serializable{

    /**F001业务id，F002业务类型code，F003业务名称，F004电话，F005地址，F006经度，F007纬度*/

    @SerializedName("RN")
    public int RN;
    /**
     * RN above is an int, so Gson parses its string value as a number, and a value that is not
     * numeric makes fromJson throw.
     */
    @SerializedName("F001")
    public String id;

    @SerializedName("F002")
    public String type;
    @SerializedName("F003")
    public String name;
    @SerializedName("F004")
    public String phone;
    @SerializedName("F005")
    public String location;
    /**
     * jd and wd stay strings, unlike the double coordinates in MapLocation.
     */
    @SerializedName("F006")
    public String jd;
    @SerializedName("F007")
    public String wd;


    /**
     * Parses each row of response.data in order, one item per row.
     */
    public static List<MapItem0> get(PublicsResponse response){
       List<MapItem0>list=new ArrayList<>();
       for (int i=0;i<response.data.size();i++){
           list.add(parse(response.data.get(i)));
       }
        return list;
    }

    /**
     * The JSON round trip lets the F-key annotations apply. Missing keys leave fields null, or
     * leave RN at 0.
     */
    public static MapItem0 parse(Map<String, String> data){
        Gson gson=new Gson();
        MapItem0 mapItem0=gson.fromJson(gson.toJson(data),MapItem0.class);
        return mapItem0;

    }
}
