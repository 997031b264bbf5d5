/*
 * Builds an About screen that shows a title, the version text from CommonUtils.showVersion and
 * four click targets. One target closes the screen and the other three open document screens, and
 * nothing is kept between clicks.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.login.ClauseActivity;
import com.selvelio.rsapp_android.activity.xieyi.YinSiAcctivity;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.utils.CommonUtils;

/**
 * 关于: the app's name, version and a word on what it offers, with the terms (ClauseActivity), the
 * service agreement and the privacy policy (YinSiAcctivity, flag "fuwu" / "yinsi").
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.toolbar_title)).setText("关于");
        ((TextView) findViewById(R.id.about_version)).setText(CommonUtils.showVersion(this));
        // The back arrow only finishes this screen.
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.about_clause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms screen is started with no extras.
                startActivity(new Intent(AboutActivity.this, ClauseActivity.class));
            }
        });
        // The service agreement and the privacy policy open the same screen class, and the "flag"
        // extra ("fuwu" here, "yinsi" below) is the only thing that tells the two starts apart.
        findViewById(R.id.about_fuwu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, YinSiAcctivity.class).putExtra("flag", "fuwu"));
            }
        });
        findViewById(R.id.about_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AboutActivity.this, YinSiAcctivity.class).putExtra("flag", "yinsi"));
            }
        });
    }
}
