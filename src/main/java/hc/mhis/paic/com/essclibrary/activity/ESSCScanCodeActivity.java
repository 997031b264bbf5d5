package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.selvelio.rsapp_android.R;

/**
 * Stand-in for the SDK's camera QR-scan screen (the camera is a device): the code's text is typed
 * instead, and returned to the starting activity as RESULT_OK with extra "result".
 */
public class ESSCScanCodeActivity extends AppCompatActivity {

    public static final int REQUEST_CODE = 1101;
    public static final String RESULT = "result";

    public static void toScanActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ESSCScanCodeActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.essc_activity_scan);
        final EditText code = findViewById(R.id.essc_scan_code);
        findViewById(R.id.essc_scan_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(RESULT, code.getText().toString()));
                finish();
            }
        });
    }
}
