// Plain stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK): shares finish at once in the
// ShareAction stand-in, so there is no platform result to take in.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
