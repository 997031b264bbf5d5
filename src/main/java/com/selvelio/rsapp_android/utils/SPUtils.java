/*
 * Persists the app's login flag, gesture-password digest, credential strings, user and update
 * data, region and parameter collections, and banner lists in the default SharedPreferences, with
 * every read and write going through SharedPrefsUtils. One instance holding the application
 * context is created on the first getInstance call and reused afterwards. Objects and collections
 * are turned into JSON with Gson on save and parsed back on read. A key that was never written
 * therefore makes the object getters return null, because Gson returns null for null input. Each
 * value lives under its own key constant, and each save overwrites the previous value.
 */
package com.selvelio.rsapp_android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvelio.rsapp_android.bean.AppUpdate;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.user.ShopAddress;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.utils.encrypt.Md5Util;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SPUtils {

    /**
     * Created lazily by getInstance; later calls ignore whatever context they pass.
     */
    private static SPUtils instance;
    private static final String TOKEN = "token";
    private static final String SESSION_Key = "session_key";
    private static final String SESSION_Token = "session_token";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String ACCESS_KEY = "access_key";
    private static final String ACCESS_CODE = "access_code";
    private static final String PARAM_Key = "PARAM";
    private static final String User_Key = "user_key";
    private static final String Update_Key = "dataUpdate";
    private static final String LOGIN_OR_NOT = "login";
    private static final String DQS_Key = "dqs";

    /**
     * Key holding the Md5Util.Md5 digest of the gesture password, or an empty string after
     * clearing.
     */
    private static final String GESPWD_Key = "gespwd";




    /**
     * Key holding the address map as JSON, or an empty string when the last saved map was null or
     * empty.
     */
    private static final String SHOP_ADDRESS_CACHE = "SHOP_ADDRESS_CACHE";
    private SPUtils(Context context) {
        this.context = context;
    }

    /**
     * Application context taken from getInstance and used for every preference read and write.
     */
    Context context;

    /**
     * Keeps the application context rather than the caller's, so the long-lived singleton does not
     * hold on to an Activity. The context from the first call is the one kept for the life of the
     * process.
     */
    public static SPUtils getInstance(Context context){
        if (instance == null)
            instance = new SPUtils(context.getApplicationContext());
        return instance;
    }
    /**
     * Null and empty maps both store an empty string instead of JSON, which getShopAddress then
     * reports as no address.
     */
    public void saveShopAddress(Map<String,String> address){
        if (address != null && !address.isEmpty()) {
            SharedPrefsUtils.setStringPreference(this.context, SHOP_ADDRESS_CACHE,new Gson().toJson(address));
        }else{
            SharedPrefsUtils.setStringPreference(this.context, SHOP_ADDRESS_CACHE,"");
        }
    }

    /**
     * A missing or empty value returns null. Otherwise Gson builds a ShopAddress from the map JSON
     * written by saveShopAddress, matching the map's keys to the class's fields.
     */
    public ShopAddress getShopAddress() {
        String sessionkey = SharedPrefsUtils.getStringPreference(this.context,SHOP_ADDRESS_CACHE);
        if (TextUtils.isEmpty(sessionkey)) {
            return null;
        }
        return new Gson().fromJson(sessionkey,ShopAddress.class);
    }

    public void saveLogin(boolean login) {
        SharedPrefsUtils.setBooleanPreference(context, LOGIN_OR_NOT, login);
    }

    /**
     * Returns false until saveLogin(true) has been called.
     */
    public boolean isLogin(){
        return SharedPrefsUtils.getBooleanPreference(context,LOGIN_OR_NOT,false);
    }

    /**
     * Stores a digest instead of the text. An empty or null password stores an empty string, which
     * makes hasGenPsd return false.
     */
    public void saveGesPsd(String password){
        if (TextUtils.isEmpty(password))
            SharedPrefsUtils.setStringPreference(this.context, GESPWD_Key, "");
        else
            SharedPrefsUtils.setStringPreference(this.context, GESPWD_Key,Md5Util.Md5(password));
    }
    public void clearGesPsd(){
        SharedPrefsUtils.setStringPreference(this.context, GESPWD_Key,"");
    }

    /**
     * Hashes the candidate the same way saveGesPsd does and compares the two digests, never the
     * plain text.
     */
    public boolean checkGenPsd(String password){
        String gesPsd = SharedPrefsUtils.getStringPreference(this.context,GESPWD_Key);
        return gesPsd.equals(Md5Util.Md5(password));
    }

    /**
     * Returns true only when a non-empty digest is stored; both a missing key and the empty string
     * written by clearGesPsd give false.
     */
    public boolean hasGenPsd(){
        String gesPsd = SharedPrefsUtils.getStringPreference(this.context,GESPWD_Key);
        return gesPsd != null && gesPsd.length() > 0;
    }

    /**
     * Returns the stored digest, not the password that was entered.
     */
    public String getGenPsd(){

        return SharedPrefsUtils.getStringPreference(this.context,GESPWD_Key);
    }


    /**
     * Serialises the whole list to one JSON string; getDiqu reads it back.
     */
    public void saveDiqu(List<Map<String, String>> diqu){
        Gson gson = new Gson();
        String result = gson.toJson(diqu);
        SharedPrefsUtils.setStringPreference(this.context, DQS_Key, result);
    }
    public List<Map<String, String>> getDiqu() {
        String diqu = SharedPrefsUtils.getStringPreference(this.context,DQS_Key);
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a list of
        // string maps. The method returns null if nothing was saved.
        Type type = new TypeToken<List<Map<String, String>>>() {}.getType();
        return new Gson().fromJson(diqu, type);
    }
    /**
     * 存储accessToken
     * @param accessToken
     */
    public void saveAccessToken(String accessToken) {
        SharedPrefsUtils.setStringPreference(this.context, ACCESS_TOKEN, accessToken);
    }
    /**
     * 存储accessKey
     * @param accessKey
     */
    public void saveAccessKey(String accessKey) {
        SharedPrefsUtils.setStringPreference(this.context, ACCESS_KEY, accessKey);
    }
    /**获取access_token**/

    public String getAccessToken() {
        return SharedPrefsUtils.getStringPreference(this.context,ACCESS_TOKEN);
    }

    /**获取access_key**/
    public String getAccessKey() {
        return SharedPrefsUtils.getStringPreference(this.context,ACCESS_KEY);
    }

    /**
     * 存储Code
     * @param code
     */
    public void saveCode(String code) {
        SharedPrefsUtils.setStringPreference(this.context, ACCESS_CODE, code);
    }

    /**获取access_code**/
    public String getCode() {
        return SharedPrefsUtils.getStringPreference(this.context,ACCESS_CODE);
    }

    /**
     * 存储token
     * @param token
     */
    public void saveToken(String token) {
        SharedPrefsUtils.setStringPreference(this.context, TOKEN, token);
    }

    /**获取token**/
    public String getToken() {
        return SharedPrefsUtils.getStringPreference(this.context,TOKEN);
    }
    /**
     * 存储sessionKey
     * @param sessionkey
     */
    public void saveSessionKey(String sessionkey) {
        SharedPrefsUtils.setStringPreference(this.context, SESSION_Key, sessionkey);
    }
    /**
     * 存储Token
     * @param token
     */
    public void saveSessionToken(String token) {
        SharedPrefsUtils.setStringPreference(this.context, SESSION_Token, token);
    }

    /**获取sessionKey**/
    public String getSessionKey() {
        return SharedPrefsUtils.getStringPreference(this.context,SESSION_Key);
    }
    /**获取Token**/
    public String getSessionToken() {
        return SharedPrefsUtils.getStringPreference(this.context,SESSION_Token);
    }


    /**
     * Stores the JSON text exactly as given; getUser parses it into a User.
     */
    public void saveUserJson(String json) {
        SharedPrefsUtils.setStringPreference(this.context, User_Key, json);
    }

    public void saveUserInfoJson(String json) {
        SharedPrefsUtils.setStringPreference(this.context, "user_info_key", json);
    }
    /**
     * Parses the JSON saved by saveUserInfoJson. The literal key here must stay equal to the one
     * used there, and the method returns null when nothing is stored.
     */
    public UserInfo getUserInfo(){
        String userInfo = SharedPrefsUtils.getStringPreference(this.context, "user_info_key");
        return new Gson().fromJson(userInfo, UserInfo.class);
    }

    /**
     * Returns null when saveUserJson has never been called.
     */
    public User getUser(){
        String user = SharedPrefsUtils.getStringPreference(this.context, User_Key);
        return new Gson().fromJson(user, User.class);
    }

    /**
     * Reads the JSON written by saveUpdate back into an AppUpdate; returns null if none was saved.
     */
    public AppUpdate getUpdate(){
        String update = SharedPrefsUtils.getStringPreference(this.context, Update_Key);
        return new Gson().fromJson(update, AppUpdate.class);
    }

    public void saveUpdate(AppUpdate update){
        Gson gson = new Gson();
        String result = gson.toJson(update);
        SharedPrefsUtils.setStringPreference(this.context, Update_Key, result);
    }
    /**
     * Stores the parameter lists, grouped by key, as a single JSON object.
     */
    public void saveParamNew(Map<String, List<ParamResponse.ParamItem>> map) {
        Gson gson = new Gson();
        String result = gson.toJson(map);
        SharedPrefsUtils.setStringPreference(this.context, PARAM_Key, result);
    }
    public Map<String, List<ParamResponse.ParamItem>> getParamNew() {
        String dictionary = SharedPrefsUtils.getStringPreference(this.context, PARAM_Key);
        // The TypeToken keeps the nested generic types, so each list is rebuilt as ParamItem
        // objects rather than plain maps.
        Type type = new TypeToken<Map<String, List<ParamResponse.ParamItem>>>() {}.getType();
        return new Gson().fromJson(dictionary, type);
    }

    private static final String SKIP_VERSION_Key = "skipVersion";
    private static final String UPDATE_URL_Key = "updateUrl";

    public void saveSkipVersion(int skipVersion){
        SharedPrefsUtils.setIntegerPreference(context, SKIP_VERSION_Key, skipVersion);
    }

    public int getSkipVersion(){
        // Returns -1 when no version was ever skipped, so any real version number compares as
        // different.
        int skipVersion = SharedPrefsUtils.getIntegerPreference(this.context, SKIP_VERSION_Key,-1);
        return skipVersion;
    }

    public void saveUpdateUrl(String updateUrl){
        SharedPrefsUtils.setStringPreference(context, UPDATE_URL_Key, updateUrl);
    }
    public String getUpdateUrl(){
        String updateUrl = SharedPrefsUtils.getStringPreference(this.context, UPDATE_URL_Key);
        return updateUrl;
    }


    private static final String BANNER_URLS = "urls";
    private static final String BANNER_LINKTO = "linkto";

    /**
     * URLs and link targets are stored under two separate keys and read back by separate getters.
     */
    public void saveBannerUrls(List<String> urls){
        Gson gson = new Gson();
        String result = gson.toJson(urls, new TypeToken<List<String>>() {}.getRawType());
        SharedPrefsUtils.setStringPreference(context, BANNER_URLS, result);
    }

    public List<String> getBannerUrls(){
        Gson gson = new Gson();
        String urlStr = SharedPrefsUtils.getStringPreference(context, BANNER_URLS);
        // With only the raw List type, Gson gets no element type; JSON string elements still come
        // back as String values.
        Type type = new TypeToken<List<String>>() {}.getRawType();
        return gson.fromJson(urlStr, type);
    }

    public void saveBannerLinkTo(List<String> linkTos) {
        Gson gson = new Gson();
        String linkToStr = gson.toJson(linkTos, new TypeToken<List<String>>() {
        }.getRawType());
        SharedPrefsUtils.setStringPreference(context, BANNER_LINKTO, linkToStr);
    }

    public List<String> getBannerLinkTo() {
        Gson gson = new Gson();
        String linkToStr = SharedPrefsUtils.getStringPreference(context, BANNER_LINKTO);
        Type type = new TypeToken<List<String>>() {
        }.getRawType();
        return gson.fromJson(linkToStr, type);
    }

}
