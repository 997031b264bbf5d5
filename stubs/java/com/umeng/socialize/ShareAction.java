// Plain stand-in for com.umeng.socialize.ShareAction (Umeng share SDK), a share service that is not
// rebuilt: nothing leaves the device. share() reports to the listener at once: onStart, then onResult,
// or onError when no platform or no link was given.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null) return;
        listener.onStart(platform);
        if (platform == null || web == null || web.getUrl() == null)
            listener.onError(platform, new IllegalStateException("nothing to share"));
        else
            listener.onResult(platform);
    }
}
