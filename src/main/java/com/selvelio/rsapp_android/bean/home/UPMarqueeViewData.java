package com.selvelio.rsapp_android.bean.home;

/**
 * One line of the home marquee: a label (热点/公告), its text and the news id it links to.
 */
public class UPMarqueeViewData {

    private String title;
    private String value;
    private String url;

    public UPMarqueeViewData(String title, String value, String url) {
        this.title = title;
        this.value = value;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }
}
