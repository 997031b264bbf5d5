/*
 * Holds an auth reply: the status headers from BaseResponse plus a list of token/key pairs. Both
 * getters read only the first entry of that list.
 */
package com.selvelio.rsapp_android.bean.response;

import java.util.List;

/**
 * 认证返回
 */
public class AuthResponse extends BaseResponse {

    public List<Keys> data;

    @Override
    public boolean check(){
        return accessInfo.accessCode.equals("00") && serviceInfo.serviceCode.equals("0000");
    }

    /**
     * Reads element 0, so data must hold at least one entry; an empty list throws
     * IndexOutOfBoundsException.
     */
    public String getAccessToken() {
        return data.get(0).access_token;
    }

    public String getAccessKey() {
        return data.get(0).access_key;
    }


    @Override
    public String toString() {
        return "JianQuanEntity{" +
                "AccessInfo=" + accessInfo +
                ", ServiceInfo=" + serviceInfo +
                ", data=" + data +
                '}';
    }

    protected class Keys {
        String access_token;
        String access_key;

        @Override
        public String toString() {
            return "Keys{" +
                    "access_token='" + access_token + '\'' +
                    ", access_key='" + access_key + '\'' +
                    '}';
        }
    }
}
