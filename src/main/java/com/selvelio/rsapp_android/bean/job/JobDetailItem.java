/*
 * Describes one job posting with its full details, built from the server's F001 to F017 string map
 * through Gson. The static helpers turn every row of a PublicsResponse into an instance. Most
 * getters swap a null or empty value for a fixed placeholder, so screens can show the result
 * without checking for empty text.
 */
package com.selvelio.rsapp_android.bean.job;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JobDetailItem {
    /**
     * Keeps the order of response.data, one item per row. An empty data list gives an empty
     * result, and a null one throws NullPointerException.
     */
    public static List<JobDetailItem>getJobDetail(PublicsResponse response){
        List<JobDetailItem>list=new ArrayList<>();

        for (int i=0;i<response.data.size();i++){
            list.add(JobDetailItem.parse(response.data.get(i)));
        }
        return list;
    }

    /**
     * The map is written to JSON so that Gson can match the F-keys to the annotated fields.
     */
    public static JobDetailItem parse(Map<String, String> data){
        JobDetailItem item=new JobDetailItem();

        Gson gson=new Gson();
        String s=gson.toJson(data);
        // Gson builds a fresh object here, so the instance made above is discarded. Because the
        // class has a no-argument constructor, fields whose key is missing keep their "" default.
        item=gson.fromJson(s,JobDetailItem.class);
        return item;
    }
    @SerializedName("F003")
    String jobdetail="";//职位详情
    @SerializedName("F004")
    String jobNeed="";//任职需求
    @SerializedName("F008")
    String worklocation="";//工作地点
    @SerializedName("F010")
    String age="";//年龄
    @SerializedName("F011")
    String xl="";//学历
    @SerializedName("F012")
    String contactName="";
    @SerializedName("F013")
    String contactNum="";//联系电话
    @SerializedName("F014")
    String contactEmail="";//邮箱
    /**
     * The map value is a string, so Gson must parse it into a double. A value such as "116.4"
     * becomes 116.4, while text that is not a number makes fromJson throw.
     */
    @SerializedName("F015")
    double jd;
    @SerializedName("F016")
    double wd;

    /**
     * TextUtils.isEmpty is true for both null and "", and either case returns "不限". The same
     * fallback is used for need, age, xl, num and xingbie.
     */
    public String getJobdetail() {
        return TextUtils.isEmpty(jobdetail)?"不限":jobdetail;
    }

    public void setJobdetail(String jobdetail) {
        this.jobdetail = jobdetail;
    }

    public String getJobNeed() {
        return TextUtils.isEmpty(jobNeed)?"不限":jobNeed;
    }

    public void setJobNeed(String jobNeed) {
        this.jobNeed = jobNeed;
    }

    /**
     * Unlike the placeholder getters, this one returns the raw value, which may be "" or null.
     */
    public String getWorklocation() {
        return worklocation;
    }

    public void setWorklocation(String worklocation) {
        this.worklocation = worklocation;
    }

    public String getAge() {
        return TextUtils.isEmpty(age)?"不限":age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getXl() {
        return TextUtils.isEmpty(xl)?"不限":xl;
    }

    public void setXl(String xl) {
        this.xl = xl;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public double getJd() {
        return jd;
    }

    public void setJd(double jd) {
        this.jd = jd;
    }

    public double getWd() {
        return wd;
    }

    public void setWd(double wd) {
        this.wd = wd;
    }

    public String getNum() {
        return TextUtils.isEmpty(num)?"不限":num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * An empty salary shows "面谈" instead of the "不限" used by the other placeholder getters.
     */
    public String getMoney() {
        return TextUtils.isEmpty(money)?"面谈":money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getXingBie() {
        return TextUtils.isEmpty(xingbie)?"不限":xingbie;
    }

    public void setXingBie(String xingbie) {
        this.xingbie = xingbie;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * These fields use the same F-key mapping as the fields declared above. Their position after
     * the methods does not change how Gson fills them.
     */
    @SerializedName("F017")
    protected String xingbie="";
    @SerializedName("F001")
    protected String id="";
    @SerializedName("F007")
    protected String num="";//招聘人数
    @SerializedName("F002")
    protected String name="";
    @SerializedName("F009")
    protected String money="";
    @SerializedName("F005")
    protected String company="";
    @SerializedName("F006")
    protected String location="";


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    //招聘人数：F007
    //招聘名称：F002
    //薪资待遇：F009
    //企业名称：F005
    //工作地点：F006
}
