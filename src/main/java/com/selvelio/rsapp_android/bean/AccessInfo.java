/*
 * Plain holder for an access code and its message; toString prints both, with unset fields shown
 * as null.
 */
package com.selvelio.rsapp_android.bean;

public class AccessInfo {
    public String accessCode;
    public String accessMsg;

    @Override
    public String toString() {
        return "AccessInfo{" +
                "accessCode='" + accessCode + '\'' +
                ", accessMsg='" + accessMsg + '\'' +
                '}';
    }
}
