/*
 * Entry point of a builder chain: with keeps the activity in an Options object, and each runtime
 * call returns a new PermissionRequest for it.
 */
package zalvalin.esscpermission;

import android.app.Activity;

import zalvalin.esscpermission.runtime.PermissionRequest;

/**
 * 运行时权限申请入口：AndPermission.with(activity).runtime().permission(...).onGranted(...).onDenied(...).start()
 */
public class AndPermission {

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    public static class Options {

        private final Activity activity;

        Options(Activity activity) {
            this.activity = activity;
        }

        public PermissionRequest runtime() {
            return new PermissionRequest(activity);
        }
    }
}
