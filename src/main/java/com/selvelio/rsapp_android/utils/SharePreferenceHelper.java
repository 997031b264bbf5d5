/*
 * Wraps the app's default SharedPreferences in one lazily created shared instance. It offers typed
 * getters with fixed or caller-supplied defaults, and setters that write through commit. It reads
 * the same default preferences file that SharedPrefsUtils uses, so keys written by both share one
 * namespace.
 */
package com.selvelio.rsapp_android.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvelio.rsapp_android.base.App;

public class SharePreferenceHelper {


    public static SharePreferenceHelper INSTANCE;
    private SharedPreferences preferences;


    /**
     * Uses App.getAppContext(), so that context must already be available when the first instance
     * is created.
     */
    public SharePreferenceHelper(){
        preferences = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
    }
    /**
     * Synchronized, so concurrent first calls made through this method create only one instance.
     */
    public synchronized static SharePreferenceHelper getInstance(){
        if (INSTANCE == null) {
            INSTANCE = new SharePreferenceHelper();
        }
        return INSTANCE;
    }

    public void setStringValue(String key,String value){
        // commit writes synchronously before returning; its success flag is discarded here and in
        // the other setters.
        preferences.edit().putString(key,value).commit();
    }
    public String getStringValue(String key){
        return preferences.getString(key,"");
    }

    public String getStringValue(String key,String defValue){
        return preferences.getString(key,defValue);
    }

    public void setBooleanValue(String key,Boolean value){
        preferences.edit().putBoolean(key,value).commit();
    }
    public boolean getBooleanValue(String key){
        return preferences.getBoolean(key,false);
    }

    public long getLongValue(String key){

        return preferences. getLong(key,  0);
    }

    public boolean getBooleanValue(String key,boolean b){
        return preferences.getBoolean(key,b);
    }

    /**
     * Unlike getBooleanValue(key), a missing key reads as true here.
     */
    public boolean getBoolValue(String key){
        return preferences.getBoolean(key,true);
    }

    public void setIntValue(String key,int e){
        preferences.edit().putInt(key,e).commit();
    }

    public int getIntValue(String key){
        return preferences.getInt(key,0);
    }
    public int getIntValue(String key,int e){
        return preferences.getInt(key,e);
    }

    public void remove(String key){
        preferences.edit().remove(key).commit();
    }

    /**
     * Removes every key in the default preferences, including those written through
     * SharedPrefsUtils and SPUtils.
     */
    public void clear(){
        preferences.edit().clear().commit();
    }

    public void setLongValue(String key,long value){
        preferences.edit().putLong(key,value).commit();
    }

    public float getFloatValue(String key,float defValue){
        return  preferences.getFloat(key,defValue);
    }
}
