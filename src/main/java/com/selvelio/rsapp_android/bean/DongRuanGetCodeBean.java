package com.selvelio.rsapp_android.bean;

/**
 * Reply of the third-party (DongRuan) code request; only the code is carried.
 */
public class DongRuanGetCodeBean {

    public String code;
}
