/*
 * Describes a personal reimbursement row keyed F001 to F014 plus RN, built from a PublicsResponse.
 * list passes each data map to from, which turns it into JSON with Gson and deserializes it into
 * this class. Every mapped field is a string, so amounts such as F007 and F010 keep the server's
 * text unchanged.
 */
package com.selvelio.rsapp_android.bean.jiuyi;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人报销单位查询
 *
 */

public class HospitalItem {


    /**
     * This field is static, so Gson neither reads nor writes it during the conversion in from.
     */
    private static final long serialVersionUID = 4679852037849175658L;

    //F001 医疗机构编号  F002  医疗机构名   F003 就诊单id
    //F004： 报销类型     F005：医疗类型
    //F010：现金支付金额
    //F011:标志,0表示未统计完，1表示已经统计完'
    //F013：单据号'
    //F014：月份'

    @SerializedName("F001")
    @Expose
    public String mHospitalID;

    @SerializedName("F002")
    @Expose
    public String mHospitalName;

    @SerializedName("F003")
    @Expose
    public String mJiuzhenId;

    @SerializedName("F004")
    @Expose
    public String mBaoxiaoType;

    @SerializedName("F005")
    @Expose
    public String mYiLiaoType;

    @SerializedName("F006")
    @Expose
    public String mDate;

    @SerializedName("F007")
    @Expose
    public String mTotal;

    @SerializedName("F008")
    @Expose
    public String mTotal1;

    @SerializedName("F009")
    @Expose
    public String mPay;

    @SerializedName("F010")
    @Expose
    public String mCashPay;

    @SerializedName("F011")
    @Expose
    public String mTag;

    @SerializedName("F012")
    @Expose
    public String mJiaoyiType;

    @SerializedName("F013")
    @Expose
    public String mDanjuId;

    @SerializedName("F014")
    @Expose
    public String mMonth;

    @SerializedName("RN")
    @Expose
    public String rN;


    public static HospitalItem from(Map<String, String> map) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(map);
        return gson.fromJson(jsonStr, HospitalItem.class);
    }


    /**
     * Returns one item per row, in the order of response.data. An empty list gives an empty
     * result, and a null data list throws NullPointerException.
     */
    public static List<HospitalItem> list(PublicsResponse response) {
        List<HospitalItem> result = new ArrayList<>();
        for (int i = 0; i < response.data.size(); i++) {
            Map<String, String> map = response.data.get(i);
            result.add(HospitalItem.from(map));
        }

        return result;
    }


}
