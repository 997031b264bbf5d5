/*
 * Help screen that fills its title and contact texts after ButterKnife binding, opens the usage
 * instructions screen, dials the support line through the system dialer and closes on back.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView title;

    @BindView(R.id.help_kefu_phone)
    TextView helpKefuPhone;

    @BindView(R.id.kefu_email_email)
    TextView kefuEmailEmail;

    String email = "service@mail.example";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding has to happen before the fields are used, since they stay null until then.
        ButterKnife.bind(this);
        title.setText("帮助");

        helpKefuPhone.setText("0000-00000000");
        kefuEmailEmail.setText(email);
    }

    @OnClick(R.id.help_use)
    void use() {
        startActivity(new Intent(this, InfoActivity.class));
    }

    @OnClick(R.id.help_kefu)
    void kefu() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call,
        // so no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000-00000000")));
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
