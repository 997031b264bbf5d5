// Plain stand-in for com.umeng.message.entity.UMessage (Umeng push SDK): one pushed message, with the fields the
// app reads. PushAgent reads them from the file named by the setting "umeng.push_file".
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public Map<String, String> extra;
}
