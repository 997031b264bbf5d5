package com.selvelio.rsapp_android.bean.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.bean.response.LoginResponse;

import java.io.Serializable;

/**
 * The signed-in user: the login reply's row (session token and key plus the F-keyed profile, the
 * same keys as UserInfo). Kept as JSON through App.saveUserJson.
 */
public class User implements Serializable {

    private String session_token;
    private String session_key;

    @SerializedName("F002")
    private String userid;
    @SerializedName("F010")
    private String personid;
    @SerializedName("F011")
    private String id;
    @SerializedName("F012")
    private String name;
    @SerializedName("F013")
    private String cardid;
    private String workid;
    @SerializedName("F031")
    private int real;

    /**
     * Saves the first row of the reply as the stored user and returns it. Throws if data is null
     * or empty.
     */
    public static User from(LoginResponse response) {
        Gson gson = new Gson();
        String s = gson.toJson(response.data.get(0));
        App.getInstance().saveUserJson(s);
        return gson.fromJson(s, User.class);
    }

    /**
     * Stores this user again (after a change such as setReal).
     */
    public void update() {
        App.getInstance().saveUserJson(new Gson().toJson(this));
    }

    public String getSession_token() {
        return session_token;
    }

    public String getSession_key() {
        return session_key;
    }

    public String getUserid() {
        return userid == null ? "" : userid;
    }

    public String getPersonid() {
        return personid == null ? "" : personid;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getCardid() {
        return cardid == null ? "" : cardid;
    }

    public String getWorkid() {
        return workid;
    }

    public int getReal() {
        return real;
    }

    public void setReal(int real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return "User{" +
                "userid='" + userid + '\'' +
                ", personid='" + personid + '\'' +
                ", name='" + name + '\'' +
                ", real=" + real +
                '}';
    }
}
