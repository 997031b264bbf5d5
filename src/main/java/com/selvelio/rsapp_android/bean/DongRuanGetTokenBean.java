/*
 * Gson model for a token reply whose JSON keys, pinned by @SerializedName, equal the snake_case
 * field names. Every value is read as a String, and toString prints all seven fields for logging.
 */
package com.selvelio.rsapp_android.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 获取token的资料
 */
public class DongRuanGetTokenBean {

    @SerializedName("access_token")
    public String access_token;
    @SerializedName("token_type")
    public String token_type;
    @SerializedName("scope")
    public String scope;
    @SerializedName("girder_user_type")
    public String girder_user_type;
    @SerializedName("girder_user")
    public String girder_user;
    /**
     * Held as text; if the reply sends a number here, Gson stores it as its string form.
     */
    @SerializedName("status")
    public String status;
    @SerializedName("jti")
    public String jti;

    @Override
    public String toString() {
        return "DongRuanGetTokenBean{" +
                "access_token='" + access_token + '\'' +
                ", token_type='" + token_type + '\'' +
                ", scope='" + scope + '\'' +
                ", girder_user_type='" + girder_user_type + '\'' +
                ", girder_user='" + girder_user + '\'' +
                ", status='" + status + '\'' +
                ", jti='" + jti + '\'' +
                '}';
    }
}
