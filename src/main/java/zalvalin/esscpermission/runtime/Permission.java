/*
 * Constant arrays of Android permission names, so a whole group can be passed to
 * PermissionRequest.permission in one argument.
 */
package zalvalin.esscpermission.runtime;

import android.Manifest;

/**
 * 权限组
 */
public final class Permission {

    public static final class Group {

        public static final String[] CAMERA = {Manifest.permission.CAMERA};

        public static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
