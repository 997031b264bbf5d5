// Plain stand-in for com.umeng.socialize.bean.SHARE_MEDIA (Umeng share SDK): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
