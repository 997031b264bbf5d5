/*
 * Stores the base URL, app id, app key, REN_ZHENG value and face photo as strings in the default
 * preferences, using the shared SharePreferenceHelper instance. Each getter returns an empty
 * string rather than null when its key was never saved, so callers can compare the result without
 * a null check.
 */
package com.selvelio.rsapp_android.utils;

public class SharedPreferenceUtils {

    private static final String BASE_URL = "BASE_URL";
    private static final String APP_ID = "APP_ID";
    private static final String APP_KEY = "APP_KEY";
    private static final String REN_ZHENG = "REN_ZHENG";
    private static final String FACE_PHOTO = "FACE_PHOTO";


    public static  void saveAppGetBaseUrl(String baseUrl){
        SharePreferenceHelper.getInstance().setStringValue(BASE_URL,baseUrl);
    }
    public static String getAppGetBaseUrl(){
        return  SharePreferenceHelper.getInstance().getStringValue(BASE_URL,"");
    }


    /**
     * The parameter named baseUrl carries the value that is stored under APP_ID.
     */
    public static  void saveAppGetAppId(String baseUrl){
        SharePreferenceHelper.getInstance().setStringValue(APP_ID,baseUrl);
    }
    public static String getAppGetAppId(){
        return  SharePreferenceHelper.getInstance().getStringValue(APP_ID,"");
    }


    /**
     * The parameter named baseUrl carries the value that is stored under APP_KEY.
     */
    public static  void saveAppGetAppKey(String baseUrl){
        SharePreferenceHelper.getInstance().setStringValue(APP_KEY,baseUrl);
    }
    public static String getAppGetAppKey(){
        return  SharePreferenceHelper.getInstance().getStringValue(APP_KEY,"");
    }

    public static void saveRenZheng(String renzheng){
        SharePreferenceHelper.getInstance().setStringValue(REN_ZHENG,renzheng);
    }
    public static String getRenZheng(){
        return SharePreferenceHelper.getInstance().getStringValue(REN_ZHENG,"");
    }

    /**
     * Stores the string unchanged; getFacePhoto returns the same text, or an empty string if
     * nothing was saved.
     */
    public static void saveFacePhoto(String base64){
        SharePreferenceHelper.getInstance().setStringValue(FACE_PHOTO,base64);
    }
    public static String getFacePhoto(){
        return SharePreferenceHelper.getInstance().getStringValue(FACE_PHOTO,"");
    }

}
