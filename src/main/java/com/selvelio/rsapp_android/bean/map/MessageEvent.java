/*
 * Carries an event type code and an optional payload: a general object, a location or a key
 * string.
 */
package com.selvelio.rsapp_android.bean.map;

public class MessageEvent{

    public static int Type_UpdateMeHome=10001;
    public static int Type_UpdateAccountSetting=10002;

    public static int Type_HASMSG=1005;

    public static int Type_UpdateHomeBanner=10006;

    public static int Type_RefreshLocation=1004;
    public static int Type_RemoveAuthFragment=1003;

    /**
     * -1 matches none of the Type_ constants, so an event whose type is never set falls outside
     * all of them.
     */
    public int type=-1;
    public Object data;
    public MapLocation mapLocation;
    public String key;

}
