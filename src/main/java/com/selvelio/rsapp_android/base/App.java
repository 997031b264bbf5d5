/*
 * Sets up process-wide state at app start and keeps it in one static instance: the Retrofit-backed
 * API wrapper, the local database, push handling, the parameter dictionary and the
 * province/city/area lists. onCreate fixes the order: the instance and activity tracking come
 * first, then networking, then cached data, then the stored login. Other code reads the public
 * fields directly and uses the wrapper methods for preferences, most of which pass one call to
 * SPUtils. Activities are tracked in a static list so they can all be finished at once.
 */
package com.selvelio.rsapp_android.base;

import android.app.Activity;
import android.app.Application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elvinex.pksdk.core.SdkApi;
import com.elvinex.pksdk.core.SdkConfig;
import hc.mhis.paic.com.essclibrary.EsscSDK;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.bean.citys.JsonBean;
import com.selvelio.rsapp_android.bean.garrador.AuthParam;
import com.selvelio.rsapp_android.bean.home.PushBean;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.bean.user.UserInfo;
import com.selvelio.rsapp_android.service.RSApi;
import com.selvelio.rsapp_android.service.RSApiWrapper;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.SharedPreferenceUtils;
import com.selvelio.rsapp_android.utils.SharedPrefsUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {

    /** The login screen, started by name. */
    private static final String LOGIN_ACTIVITY = "com.selvelio.rsapp_android.activity.login.LoginActivity";
    /** Bundled province/city/area tree (JsonBean list). */
    private static final String AREA_ASSET = "province.json";

    /**
     * Set at the start of onCreate; before that getInstance returns null and getAppContext throws.
     */
    private static App instance;
    /**
     * Filled by ActivityTracker on create and emptied on destroy, so it holds the activities that
     * are not yet destroyed.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /** Credentials of this app for authApi; the backend knows the same pair. */
    public final String APPID = "rsapp_android";
    public final String APPKEY = "RSAPP_APPKEY_016";

    /** Backend base URL ending with "/": system property rsapp.base_url, else string base_url. */
    public String BASEURL;
    public RSApiWrapper rsApiWrapper;
    public AppDb db;

    public User user;
    public UserInfo userInfo;
    public AuthParam authParam;

    public Map<String, List<ParamResponse.ParamItem>> params;

    /**
     * These three lists are indexed alike: options1Items[i] is a province, options2Items[i][j] is
     * its j-th city and options3Items[i][j] holds that city's areas.
     */
    public ArrayList<JsonBean> options1Items = new ArrayList<>();
    public ArrayList<ArrayList<JsonBean.CityBean>> options2Items = new ArrayList<>();
    public ArrayList<ArrayList<ArrayList<JsonBean.Item>>> options3Items = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before any activity is created, so no activity escapes the tracked list.
        registerActivityLifecycleCallbacks(new ActivityTracker());

        // A system property, when set, overrides the bundled URL. Retrofit rejects a base URL
        // whose path does not end in "/", so a bad value fails startup here.
        BASEURL = System.getProperty("rsapp.base_url", getString(R.string.base_url));
        SharedPreferenceUtils.saveAppGetBaseUrl(BASEURL);
        // Connections time out after 15 s and reads after 30 s. Replies are parsed with Gson, and
        // calls come back as RxJava 2 types.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .client(new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        rsApiWrapper = new RSApiWrapper(retrofit.create(RSApi.class));
        db = new AppDb(this);
        PushAgent.getInstance(this).setMessageHandler(new PushHandler());
        EsscSDK.init(this, SdkConfig.ESSC_URL);
        SdkApi.requestSignIn(this, "ZKRSAPP");

        // Stored parameters take priority, and the bundled copy is used only when none are stored.
        // If that also gives nothing, params stays null, which paramArray tolerates.
        params = SPUtils.getInstance(this).getParamNew();
        if (params == null) {
            ParamResponse bundled = ParamResponse.parseFromJson(this);
            if (bundled != null) {
                params = bundled.paramData;
            }
        }
        initAreas();

        // user and userInfo stay null unless a login is stored; getUserInfo below is the null-free
        // alternative.
        if (SPUtils.getInstance(this).isLogin()) {
            user = SPUtils.getInstance(this).getUser();
            userInfo = SPUtils.getInstance(this).getUserInfo();
        }
    }

    private void initAreas() {
        List<JsonBean> provinces = new Gson().fromJson(CommonUtils.getJson(this, AREA_ASSET),
                new TypeToken<List<JsonBean>>() {}.getType());
        // A null parse result leaves all three lists empty, and findDq then finds nothing.
        if (provinces == null) {
            return;
        }
        for (JsonBean province : provinces) {
            ArrayList<JsonBean.CityBean> cities = new ArrayList<>();
            ArrayList<ArrayList<JsonBean.Item>> areas = new ArrayList<>();
            // A province without cities still gets empty entries in the other two lists, which
            // keeps the indexes aligned. A city without areas gets an empty area list.
            if (province.city != null) {
                for (JsonBean.CityBean city : province.city) {
                    cities.add(city);
                    areas.add(city.area == null ? new ArrayList<JsonBean.Item>() : new ArrayList<>(city.area));
                }
            }
            options1Items.add(province);
            options2Items.add(cities);
            options3Items.add(areas);
        }
    }

    /**
     * The areas of the named city (empty when the city is unknown).
     */
    public List<JsonBean.Item> findDq(String cityName) {
        // Searches every city in order and returns a copy of the first name match's areas, so
        // callers cannot change the stored lists.
        for (int i = 0; i < options2Items.size(); i++) {
            for (int j = 0; j < options2Items.get(i).size(); j++) {
                if (options2Items.get(i).get(j).name.equals(cityName)) {
                    return new ArrayList<>(options3Items.get(i).get(j));
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * The dictionary entries under the key (empty when absent).
     */
    public List<ParamResponse.ParamItem> paramArray(String key) {
        // A copy is returned, so callers may change the list freely.
        if (params == null || params.get(key) == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(params.get(key));
    }

    /**
     * Replaces the dictionary with the reply's and stores it.
     */
    public void parseParams(ParamResponse response) {
        if (response == null || response.paramData == null) {
            return;
        }
        // Copied into a new map before storing, so later changes to the reply's map do not reach
        // params.
        params = new HashMap<>(response.paramData);
        SPUtils.getInstance(this).saveParamNew(params);
    }

    /**
     * Merges the reply's dictionary keys into the current one and stores it.
     */
    public void updateParams(ParamResponse response) {
        if (response == null || response.paramData == null) {
            return;
        }
        // Reply keys replace whole lists: with {A, B} held and {B', C} received, the result is {A,
        // B', C}.
        Map<String, List<ParamResponse.ParamItem>> merged = params == null
                ? new HashMap<String, List<ParamResponse.ParamItem>>() : new HashMap<>(params);
        merged.putAll(response.paramData);
        params = merged;
        SPUtils.getInstance(this).saveParamNew(params);
    }

    public String getAccessKey() {
        return SPUtils.getInstance(this).getAccessKey();
    }

    public String getAccessToken() {
        return SPUtils.getInstance(this).getAccessToken();
    }

    public void saveAccessToken(String accessToken) {
        SPUtils.getInstance(this).saveAccessToken(accessToken);
    }

    public void saveAccessKey(String accessKey) {
        SPUtils.getInstance(this).saveAccessKey(accessKey);
    }

    public String getSessionKey() {
        return SPUtils.getInstance(this).getSessionKey();
    }

    public String getSessionToken() {
        return SPUtils.getInstance(this).getSessionToken();
    }

    public String getCode() {
        return SPUtils.getInstance(this).getCode();
    }

    public void saveCode(String code) {
        SPUtils.getInstance(this).saveCode(code);
    }

    public void saveToken(String token) {
        SPUtils.getInstance(this).saveToken(token);
    }

    public void saveUserJson(String json) {
        SPUtils.getInstance(this).saveUserJson(json);
    }

    public void saveUserInfoJson(String json) {
        SPUtils.getInstance(this).saveUserInfoJson(json);
    }

    public void saveGesPsd(String password) {
        SPUtils.getInstance(this).saveGesPsd(password);
    }

    public int getSkipVersion() {
        return SPUtils.getInstance(this).getSkipVersion();
    }

    /**
     * The stored profile, or an empty one when none is stored.
     */
    public UserInfo getUserInfo() {
        // Unlike the userInfo field, this reads the store on every call and never returns null.
        UserInfo info = SPUtils.getInstance(this).getUserInfo();
        return info == null ? new UserInfo() : info;
    }

    /**
     * Starts login by class name, and this one-argument form sends no "from" extra.
     */
    public void jumpToLogin(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, LOGIN_ACTIVITY);
        activity.startActivity(intent);
    }

    /**
     * Opens login with the extra "from" telling it where it was opened from.
     */
    public void jumpToLogin(Activity activity, int from) {
        Intent intent = new Intent();
        intent.setClassName(activity, LOGIN_ACTIVITY);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Walks a copy so the tracker can change the list during the loop. The final clear also drops
     * activities that were already finishing.
     */
    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Matches the exact class only, ignoring subclasses and activities already finishing.
     */
    public static boolean isActivityExist(Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps each pushed message for the message centre (MsgActivity), flags it for the home bell ("hasMsg")
     * and tells both on the main thread.
     */
    private class PushHandler extends UmengMessageHandler {

        @Override
        public void dealWithNotificationMessage(Context context, UMessage msg) {
            // The base class's handling runs before the message is recorded.
            super.dealWithNotificationMessage(context, msg);
            PushBean bean = new PushBean();
            bean.msgID = msg.msg_id;
            bean.title = msg.title;
            bean.content = msg.text;
            // date and type come from the message's extra map and are null when the sender left
            // them out.
            bean.date = msg.extra.get("date");
            bean.type = msg.extra.get("type");
            db.save(bean);
            // The "hasMsg" flag keeps the unread mark even if no screen receives the event below.
            SharedPrefsUtils.setBooleanPreference(App.this, "hasMsg", true);
            final MessageEvent event = new MessageEvent();
            event.type = MessageEvent.Type_HASMSG;
            // The event is posted from the main thread, whatever thread this handler runs on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    private static class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
