/*
 * Caches the screen's pixel width, height and density in static fields, which stay zero until
 * initDisplayOpinion is called.
 */
package hc.mhis.paic.com.essclibrary.scancode.activity;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * 扫码界面的屏幕参数
 */
public class ZXingLibrary {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initDisplayOpinion(Application application) {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
