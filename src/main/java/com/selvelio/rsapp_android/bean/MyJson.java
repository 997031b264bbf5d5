/*
 * Holds five public display flags for the my page, each false until set. The nested non-static
 * classes keep package-private fields.
 */
package com.selvelio.rsapp_android.bean;

import java.util.List;

/**
 * 我的页面数据
 */
public class MyJson {

    public boolean businessDisplay;

    public boolean bannerDisplay;

    public boolean hospitalDisplay;

    public boolean shopDisplay;

    public boolean accountDisplay;

    class Banner {
        boolean display;
        List<String> imgLinks;
    }

    class Business {
        boolean display;
        List<BusinessBean> items;
    }

    class Hospital {
        boolean display;
    }

    class BusinessBean {
        String name;
        String img;
    }

}
