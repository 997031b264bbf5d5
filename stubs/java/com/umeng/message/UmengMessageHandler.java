// Plain stand-in for com.umeng.message.UmengMessageHandler (Umeng push SDK): the app's hook for pushed messages.
// The notification bar is not rebuilt, so the default handling shows nothing.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
