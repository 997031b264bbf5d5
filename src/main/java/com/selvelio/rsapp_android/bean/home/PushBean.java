package com.selvelio.rsapp_android.bean.home;

import java.io.Serializable;

/**
 * A pushed message kept in App.db (type "public", "system" or "business"; content may be HTML).
 */
public class PushBean implements Serializable {

    public String msgID;
    public String title;
    public String content;
    public String date;
    public String type;

    public String getMsgID() {
        return msgID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }
}
