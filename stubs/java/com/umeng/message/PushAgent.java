// Plain stand-in for com.umeng.message.PushAgent (Umeng push SDK), a push service that is not rebuilt: no network;
// it hands out a registration id for this install, and messages arrive from a file on this machine: when the app
// sets its message handler, each message listed in the JSON file named by the setting "umeng.push_file" (a system
// property; an array of {"msg_id", "title", "text", "extra": {...}}) is handed to it, once per install.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.umeng.message.entity.UMessage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Gives a registration id made once per install and kept in the app's preferences; delivers file messages. */
public class PushAgent {
    public static final String PUSH_FILE = "umeng.push_file";
    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** All state is kept in the preferences, so each call may hand out its own agent for the given context. */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
    }

    public String getRegistrationId() {
        String id = prefs().getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Hands the handler each message of the push file that this install has not been given yet. */
    public void setMessageHandler(UmengMessageHandler handler) {
        String file = System.getProperty(PUSH_FILE);
        if (file == null) {
            return;
        }
        UMessage[] messages;
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            messages = new Gson().fromJson(in, UMessage[].class);
        } catch (IOException e) {
            throw new IllegalStateException("push file " + file, e);
        }
        Set<String> delivered = new HashSet<>(prefs().getStringSet("delivered", new HashSet<String>()));
        for (UMessage msg : messages) {
            if (delivered.add(msg.msg_id)) {
                handler.dealWithNotificationMessage(context, msg);
            }
        }
        prefs().edit().putStringSet("delivered", delivered).apply();
    }
}
