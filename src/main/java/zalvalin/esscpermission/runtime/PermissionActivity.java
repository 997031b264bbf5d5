/*
 * Runs the system permission prompt in its own activity: request stores the PermissionRequest
 * statically and starts this activity, onCreate asks for the permissions, and finishWithResult
 * hands control back through dispatch.
 */
package zalvalin.esscpermission.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

/**
 * 无界面的申请页：向系统申请权限，结果交回发起的 PermissionRequest 后关闭。
 */
public class PermissionActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    private static PermissionRequest sRequest;

    static void request(Activity activity, String[] permissions, PermissionRequest request) {
        sRequest = request;
        Intent intent = new Intent(activity, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Before Android 6 there is no runtime prompt, so it finishes at once and dispatch checks
        // the state itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            requestPermissions(permissions, REQUEST_CODE);
        } else {
            finishWithResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is not read; dispatch asks the system for the current state instead.
        finishWithResult();
    }

    private void finishWithResult() {
        PermissionRequest request = sRequest;
        // Cleared first, so a later call finds nothing to dispatch.
        sRequest = null;
        finish();
        if (request != null) {
            request.dispatch();
        }
    }
}
