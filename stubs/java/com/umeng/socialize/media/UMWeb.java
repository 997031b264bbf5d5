// Plain stand-in for com.umeng.socialize.media.UMWeb (Umeng share SDK): holds the shared link.
package com.umeng.socialize.media;

public class UMWeb {
    final String url;
    final String title;
    final String description;
    final UMImage thumb;

    public UMWeb(String url, String title, String description, UMImage thumb) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }
}
