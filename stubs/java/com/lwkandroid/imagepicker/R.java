// Stands in for the resource class of com.lwkandroid.imagepicker (not served by the registries): its
// resources are linked into the app's, so each id here names the app's generated one.
package com.lwkandroid.imagepicker;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_take_picture = com.selvelio.rsapp_android.R.layout.activity_take_picture;
    }

    public static final class id {
        public static final int cameraSurfaceView = com.selvelio.rsapp_android.R.id.cameraSurfaceView;
        public static final int rectOnCamera = com.selvelio.rsapp_android.R.id.rectOnCamera;
        public static final int takePic = com.selvelio.rsapp_android.R.id.takePic;
    }
}
