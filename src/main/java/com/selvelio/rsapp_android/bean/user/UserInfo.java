/*
 * Holds a user profile and persists it as JSON through App. from takes the first row of a
 * PublicsResponse, hands its JSON to App.saveUserInfoJson, then parses that same JSON into a
 * UserInfo whose annotated fields pick up the F-coded keys. update later re-serializes the whole
 * object, including values changed through setters, and saves it again.
 */
package com.selvelio.rsapp_android.bean.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.io.Serializable;

public class UserInfo implements Serializable {

    /**
     * Not annotated, so Gson reads and writes these, like username, workid, sex and psw, under
     * their Java names. A row from from fills them only if it carries keys with exactly those
     * names; otherwise they stay null until set.
     */
    private String session_token;
    private String session_key;

    @SerializedName("F002")
    private String userid;
    private String username;

    @SerializedName("F006")
    private String nickname;
    @SerializedName("F007")
    private String headimg;
    private String workid;

    @SerializedName("F010")
    private String personid;
    @SerializedName("F013")
    private String cardid;
    @SerializedName("F011")
    private String id;



    @SerializedName("F012")
    private String name;
    private String sex;
    @SerializedName("F016")
    private String phoneNum;
    @SerializedName("F021")
    private String xzqh;
    /**
     * Gson parses the F031 string into an int; a missing key leaves 0, and a non-numeric value
     * makes fromJson throw.
     */
    @SerializedName("F031")
    private int real;

    /**
     * psw is serialized with the rest, so update writes whatever is set here into the saved JSON.
     */
    private String psw;

    public static UserInfo from(PublicsResponse data) {
        Gson gson = new Gson();
        String s = gson.toJson(data.data.get(0));
        // Saves the raw row JSON before parsing, so the stored text keeps every key of the row,
        // not only the ones UserInfo maps.
        App.getInstance().saveUserInfoJson(s);
        return gson.fromJson(s, UserInfo.class);
    }

    public void update() {
        Gson gson = new Gson();
        // toJson honours @SerializedName, so the saved text uses the same F-coded keys as from,
        // and both saved forms parse back into this class.
        App.getInstance().saveUserInfoJson(gson.toJson(this));
    }

    public String getSession_token() {
        return session_token;
    }

    public void setSession_token(String session_token) {
        this.session_token = session_token;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    /**
     * Returns an empty string in place of null, as getPersonid and getCardid also do, so this
     * getter never yields null.
     */
    public String getUserid() {
        return userid == null?"":userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        // Removes the first slash wherever it occurs and appends the rest to App.BASEURL. For
        // example, /upload/a.jpg becomes BASEURL + upload/a.jpg. A null or empty headimg is
        // returned unchanged.
        if(!TextUtils.isEmpty(headimg)){
            return App.getInstance().BASEURL+headimg.replaceFirst("/","");
        }
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public String getPersonid() {
        return personid == null?"":personid;
    }

    public void setPersonid(String personid) {
        this.personid = personid;
    }

    public String getCardid() {
        return cardid == null?"":cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getXzqh() {
        return xzqh;
    }

    public void setXzqh(String xzqh) {
        this.xzqh = xzqh;
    }

    public int getReal() {
        return real;
    }

    public void setReal(int real) {
        this.real = real;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    @Override
    public String toString() {
        return "User{" +
                "session_token='" + session_token + '\'' +
                ", session_key='" + session_key + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimg='" + headimg + '\'' +
                ", workid='" + workid + '\'' +
                ", personid='" + personid + '\'' +
                ", cardid='" + cardid + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sex=" + sex +
                ", phoneNum='" + phoneNum + '\'' +
                ", xzqh='" + xzqh + '\'' +
                ", real='"+real+'\''+
                '}';
    }
}
