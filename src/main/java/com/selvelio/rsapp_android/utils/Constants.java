package com.selvelio.rsapp_android.utils;

public class Constants {

    /**
     * Headers of the job query drop-down menus, in the order of its popups: salary, area, education.
     */
    public static String[] headers = {"薪酬", "地区", "学历"};
}
