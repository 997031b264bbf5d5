/*
 * Shows a tip page and, when the done button is tapped, passes the listener a JSON string holding
 * code "0" and the given parameter, then closes. toNextActivity stores the listener in a static
 * field before starting the activity, so the latest caller's listener serves every instance.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selvelio.rsapp_android.R;

import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;

/**
 * Stand-in for the SDK's camera face-detection screen (camera and face detection are devices):
 * a plain page whose button reports a passed detection for the given parameter to the listener.
 */
public class ESSCFaceDetectActivity extends AppCompatActivity {

    public static final String EXTRA_PAR = "essc_par";

    /**
     * Static because an Intent cannot carry the listener object across the activity start.
     */
    private static PingAnFaceLitener sLitener;

    public static void toNextActivity(Activity activity, String par, PingAnFaceLitener litener) {
        sLitener = litener;
        Intent intent = new Intent(activity, ESSCFaceDetectActivity.class);
        intent.putExtra(EXTRA_PAR, par);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essc_activity_face);
        final String par = getIntent().getStringExtra(EXTRA_PAR);
        ((TextView) findViewById(R.id.essc_face_tip)).setText(R.string.essc_face_tip);
        findViewById(R.id.essc_face_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject result = new JSONObject();
                // For par "abc" the listener receives an object with code "0" and par "abc";
                // without the extra, par is null.
                result.put("code", "0");
                result.put("par", par);
                if (sLitener != null) {
                    sLitener.onFaceResult(result.toJSONString());
                }
                finish();
            }
        });
    }
}
