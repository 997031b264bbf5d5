// Plain stand-in for com.umeng.socialize.media.UMImage (Umeng share SDK): holds the shared image's resource id.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
