// Plain stand-in for com.maning.library.zxing.CaptureActivity (MNZXingCode camera QR scanner), a camera
// service that is not rebuilt: the code is typed instead of scanned. "确定" returns result code 999 with
// the text in the "ScanResult" extra, as the callers expect; back returns RESULT_CANCELED.
package com.maning.library.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.selvelio.rsapp_android.R;

public class CaptureActivity extends Activity {
    private static final int RESULT_SUCCESS = 999;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_capture);
        final EditText input = (EditText) findViewById(R.id.zxing_input);
        findViewById(R.id.zxing_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = input.getText().toString().trim();
                if (TextUtils.isEmpty(code)) return;
                setResult(RESULT_SUCCESS, new Intent().putExtra("ScanResult", code));
                finish();
            }
        });
    }
}
