/*
 * Holds a parameter dictionary: paramType lists the types, and paramData maps each configuration
 * code to its items. parseFromJson builds it with Gson from the text that CommonUtils.getJson
 * returns for param.json. paramListForKey pulls out the F003 names of one code's items, in order,
 * for picker display.
 */
package com.selvelio.rsapp_android.bean.response;

import android.content.Context;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.selvelio.rsapp_android.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 参数配置字典返回
 */
public class ParamResponse extends BaseResponse {

    public List<ParamItem> paramType;
    public Map<String, List<ParamItem>> paramData; //key值为参数配置编号
    public String  DATETIME;

    public ParamResponse() {
    }

    /**
     * Throws NullPointerException when paramData is null or key has no entry in it. An empty item
     * list gives an empty result.
     */
    public List<String> paramListForKey(String key) {
        List<String> temp = new ArrayList<>();
        for (ParamItem paramItem:paramData.get(key)) {
            temp.add(paramItem.F003);
        }
        return temp;
    }

    public static ParamResponse parseFromJson(Context context){
        Gson gson = new Gson();
        ParamResponse response = gson.fromJson(CommonUtils.getJson(context,"param.json"), ParamResponse.class);

        return response;
    }


    @Override
    public String toString() {
        return "ParamResponse{" +
                "paramData=" + paramData +
                ", DATETIME='" + DATETIME + '\'' +
                ", paramType=" + paramType +
                '}';
    }

    /**
     * Implements IPickerViewData, so a picker lists items by F003 while getParamID exposes F002 as
     * the identifier.
     */
    public static class ParamItem implements IPickerViewData {

        public String F001;
        public String F002;
        public String F003; //名称
        public String F004;
        public String F005;
        public String F006;
        public String F007;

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
                    '}';
        }

        @Override
        public String getPickerViewText() {
            return F003;
        }

        public String getParamID() {
            return F002;
        }

        /**
         * Builds an item by hand with only F002 and F003 set, the two fields that getParamID and
         * the picker read. The other fields stay null.
         */
        public ParamItem(String id, String name) {
            F002 = id;
            F003 = name;
        }

        /**
         * Gives Gson a no-arg constructor to create items with while filling paramType and
         * paramData.
         */
        public ParamItem() {
        }
    }
}
