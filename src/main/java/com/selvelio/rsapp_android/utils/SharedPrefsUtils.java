/*
 * Static helpers read and write single typed values in the app's default SharedPreferences, while
 * saveMsg and getMsg work on a whole named preferences file. Each setter opens an editor, writes
 * one value and calls commit, so the write has reached storage when the method returns and the
 * boolean reports whether it succeeded. Each getter returns the caller's default when the
 * preferences object is null, and the String getter's default is null. SPUtils routes all of its
 * storage through these methods.
 */
package com.selvelio.rsapp_android.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.Map;

/**
 * SharedPreferences工具类.
 *  
 */
public class SharedPrefsUtils{
    
	private SharedPrefsUtils(){
        
    }
    
    /**
     * 获取存储String.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @return 存储value值.
     */
    public static String getStringPreference(Context context, String key){
        // A missing key yields null rather than an empty string, which is why SPUtils checks for
        // empty or null values before parsing.
        String value = null;
        String targetString = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            value = prefs.getString(key, targetString);
        }
        return value;
    }
    
    /**
     * 设置存储String.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param value
     *            存储value值.
     * @return 设置是否成功.
     */
    public static boolean setStringPreference(Context context, String key, String value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty or null key is rejected and false is returned without writing. A null value is
        // handed to putString, which Android treats the same as removing the key.
        if (null != prefs && !TextUtils.isEmpty(key)){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            return editor.commit();
        }
        return false;
    }
    
    /**
     * 获取存储Float.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param defValue
     *            默认值.
     */
    public static float getFloatPreference(Context context, String key, float defValue){
        // value starts at defValue, so the default is returned when prefs is null.
        float value = defValue;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            value = prefs.getFloat(key, defValue);
        }
        return value;
    }
    
    /**
     * 设置存储Float.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param value
     *            存储value值.
     * @return 设置是否成功.
     */
    public static boolean setFloatPreference(Context context, String key, float value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike setStringPreference, this setter does not check the key for emptiness.
        if (null != prefs){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(key, value);
            return editor.commit();
        }
        return false;
    }
    
    /**
     * 获取存储Long.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param defValue
     *            默认值.
     */
    public static long getLongPreference(Context context, String key, long defValue){
        long value = defValue;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            value = prefs.getLong(key, defValue);
        }
        return value;
    }
    
    /**
     * 设置存储Long.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param value
     *            存储value值.
     * @return 设置是否成功.
     */
    public static boolean setLongPreference(Context context, String key, long value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, value);
            return editor.commit();
        }
        return false;
    }
    
    /**
     * 获取存储Int.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param defValue
     *            默认值.
     */
    public static int getIntegerPreference(Context context, String key, int defValue){
        int value = defValue;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            // If the key holds a value of another type, getInt throws ClassCastException instead
            // of returning the default.
            value = prefs.getInt(key, defValue);
        }
        return value;
    }
    
    /**
     * 设置存储Int.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param value
     *            存储value值.
     * @return 设置是否成功.
     */
    public static boolean setIntegerPreference(Context context, String key, int value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        return false;
    }
    
    /**
     * 获取存储Boolean.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param defValue
     *            默认值.
     */
    public static boolean getBooleanPreference(Context context, String key, boolean defValue){
        boolean value = defValue;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            value = prefs.getBoolean(key, defValue);
        }
        return value;
    }
    
    /**
     * 设置存储Boolean.
     * 
     * @param context
     *            上下文.
     * @param key
     *            存储key值.
     * @param value
     *            存储value值.
     * @return 设置是否成功.
     */
    public static boolean setBooleanPreference(Context context, String key, boolean value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (null != prefs){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * Writes all entries into the named private preferences file through one editor and a single
     * commit, so they are saved together. Each value is stored according to its runtime type; null
     * values and values of any other type are skipped.
     */
    public static boolean saveMsg(Context context, String xmlName, Map<String, String> map){
        SharedPreferences sharedPreferences= context.getSharedPreferences(xmlName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        for(String key:map.keySet()){
            Object value = map.get(key);
            if(value instanceof Boolean){
                editor.putBoolean(key,(Boolean)value);
            }else if(value instanceof Integer){
                editor.putInt(key,(Integer) value);
            }else if(value instanceof Float){
                editor.putFloat(key,(Float)value);
            }else if(value instanceof Long){
                editor.putLong(key,(Long) value);
            }else if(value instanceof String){
                editor.putString(key,(String)value);
            }
        }
        return editor.commit();
    }

    /**
     * Returns every entry of the named file with the types the values were stored as, so callers
     * must check each value before casting. Android documents that the map returned by getAll must
     * not be modified.
     */
    public static Map<String,?> getMsg(Context context, String xmlName){
        SharedPreferences sharedPreferences= context.getSharedPreferences(xmlName, Context.MODE_PRIVATE);
        Map<String,?> map= (Map<String, ?>) sharedPreferences.getAll();
        return map;
    }
    
}
