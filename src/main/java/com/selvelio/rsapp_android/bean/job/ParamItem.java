/*
 * Holds one generic option row with raw fields F001 to F009 and parses the rows of a
 * PublicsResponse into a list. The option lists grouped in CombineItem are made of these rows.
 */
package com.selvelio.rsapp_android.bean.job;

import com.google.gson.Gson;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParamItem {
    public ParamItem() { }

    /**
     * These fields have no SerializedName, so Gson matches the map keys to the field names
     * exactly.
     */
    public String F001;
    public String F002;
    public String F003;
    public String F004;
    public String F005;
    public String F006;
    public String F007;
    public String F008;
    public String F009;
    /**
     * One Gson instance is shared by every parse call instead of being created for each row.
     */
    static Gson gson=new Gson();
    private static ParamItem parse(Map<String,String>map){
        ParamItem item=new ParamItem();
        String s=gson.toJson(map);
        item=gson.fromJson(s,ParamItem.class);
        return item;
    }

    /**
     * Converts each row in order. A null data list throws NullPointerException.
     */
    public static List<ParamItem>get(PublicsResponse response){
        List<ParamItem>list=new ArrayList<>();
        for (int i=0;i<response.data.size();i++){
            list.add(parse(response.data.get(i)));
        }
        // Writes the row count to standard output before returning.
        System.out.println(list.size());
        return list;
    }

    @Override
    public String toString() {
        return "ParamItem{" +
                "F001='" + F001 + '\'' +
                ", F002='" + F002 + '\'' +
                ", F003='" + F003 + '\'' +
                ", F004='" + F004 + '\'' +
                ", F005='" + F005 + '\'' +
                ", F006='" + F006 + '\'' +
                ", F007='" + F007 + '\'' +
                ", F008='" + F008 + '\'' +
                ", F009='" + F009 + '\'' +
                '}';
    }
}
