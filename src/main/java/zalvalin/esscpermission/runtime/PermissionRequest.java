/*
 * Collects permission names and two callbacks through chained setters. start finds the ones not
 * yet granted and either dispatches at once or sends only those to PermissionActivity, which calls
 * dispatch after the system prompt. dispatch rechecks every collected name: with none missing
 * onGranted gets the full list, otherwise onDenied gets the ones still missing.
 */
package zalvalin.esscpermission.runtime;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalvalin.esscpermission.Action;

/**
 * 一次运行时权限申请：已全部授予时直接回调 onGranted，否则经 PermissionActivity 向系统申请。
 */
public class PermissionRequest {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public PermissionRequest permission(String[]... groups) {
        for (String[] group : groups) {
            // Duplicates are kept, so a name in two groups appears twice in the lists passed on.
            permissions.addAll(Arrays.asList(group));
        }
        return this;
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = deniedOf(permissions);
        if (missing.isEmpty()) {
            dispatch();
        } else {
            PermissionActivity.request(activity, missing.toArray(new String[0]), this);
        }
    }

    /** 系统申请结束后调用 */
    void dispatch() {
        List<String> missing = deniedOf(permissions);
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(permissions);
            }
        } else if (denied != null) {
            // Without onDenied set, a refusal is silent.
            denied.onAction(missing);
        }
    }

    private List<String> deniedOf(List<String> list) {
        List<String> missing = new ArrayList<>();
        // Before Android 6 permissions are granted at install, so nothing counts as missing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return missing;
        }
        for (String p : list) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }
}
