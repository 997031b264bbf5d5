/*
 * Holds one result row of a pension estimate, with the values listed in the comment below, parsed
 * from server rows through Gson.
 */
package com.selvelio.rsapp_android.bean.more;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class YanglaoJiSuanBean {
    /*养老测算单位
pjgz  个人平均工资
yjfzs  预测历年平均工资指数的缴费年限
spzzl 上年城镇职工平均工资
stjfnx 设统筹缴费部分年限
ljjfnx 累计缴费年限
grzhye 个人帐户余额
zhtxj 转化调整基础养老金
jctxj 极差调整基础养老金
gdtxj 固定调整基础养老金
jbylj 基本养老金
ffys 缴纳的年份*/
    @SerializedName("F001")
    public String spzzl;
    /**
     * The F-keys follow the order of the annotations rather than the order of the list in the
     * comment above. For example, F001 goes to spzzl and F002 goes to pjgz.
     */
    @SerializedName("F002")
    public String pjgz ;
    @SerializedName("F003")
    public String yjfzs;
    @SerializedName("F004")
    public String stjfnx;
    @SerializedName("F005")
    public String ljjfnx;
    @SerializedName("F006")
    public String grzhye;
    @SerializedName("F007")
    public String ffys;
    @SerializedName("F008")
    public String jctxj;
    @SerializedName("F009")
    public String zhtxj;
    @SerializedName("F010")
    public String gdtxj;
    @SerializedName("F011")
    public String jbylj;


    /**
     * Returns one bean, filling only the annotated keys, and every value stays a string.
     */
    public static YanglaoJiSuanBean from(Map<String, String> data) {

        Gson gson = new Gson();
        YanglaoJiSuanBean bean = gson.fromJson(gson.toJson(data), YanglaoJiSuanBean.class);

        return bean;
    }

    /**
     * Builds one bean per row in order through from. An empty data list gives an empty list.
     */
    public static List<YanglaoJiSuanBean> list(PublicsResponse response) {
        List<YanglaoJiSuanBean> list = new ArrayList<>();

        for (int i = 0; i < response.data.size(); i++) {
            YanglaoJiSuanBean bean = from(response.data.get(i));
            list.add(bean);
        }
        return list;
    }
}
