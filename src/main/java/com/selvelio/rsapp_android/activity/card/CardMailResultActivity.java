/*
 * Inflates one row for each mail record in the Intent's list and fills each TextView from a string
 * resource, with the value as its format argument. When the list is missing or empty, it shows an
 * empty-state view instead. The toolbar back button just finishes the screen.
 */
package com.selvelio.rsapp_android.activity.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.card.CardMailResult;

import java.util.List;

/**
 * 社保卡邮寄结果: shows each mailing of the card that BUS0511 returned (extra "mailResult", a list of
 * CardMailResult): mail number, carrier, date, receiver, phone, address and state.
 */
public class CardMailResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_mail_result);
        ((TextView) findViewById(R.id.toolbar_title)).setText("邮寄结果");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout list = (LinearLayout) findViewById(R.id.mail_result_list);
        // The extra comes back as a Serializable, so the cast is unchecked; a wrong element type
        // would fail only later, in the loop.
        @SuppressWarnings("unchecked")
        List<CardMailResult> results = (List<CardMailResult>) getIntent().getSerializableExtra("mailResult");
        if (results == null || results.isEmpty()) {
            findViewById(R.id.mail_result_empty).setVisibility(View.VISIBLE);
            return;
        }
        for (CardMailResult result : results) {
            // Inflated with list as parent but not attached, so the row gets layout params suited
            // to list before addView.
            View item = LayoutInflater.from(this).inflate(R.layout.card_mail_result_item, list, false);
            setText(item, R.id.mail_no, R.string.card_mail_no, result.mailNo);
            setText(item, R.id.mail_company, R.string.card_mail_company, result.mailCompany);
            setText(item, R.id.mail_date, R.string.card_mail_date, result.mailDate);
            setText(item, R.id.mail_receiver, R.string.card_mail_receiver, result.receiver);
            setText(item, R.id.mail_phone, R.string.card_mail_phone, result.phone);
            setText(item, R.id.mail_address, R.string.card_mail_address_label, result.address);
            setText(item, R.id.mail_state, R.string.card_mail_state, result.state);
            list.addView(item);
        }
    }

    /**
     * Formats the label resource with the value and uses an empty string for null, so a row never
     * reads "null".
     */
    private void setText(View item, int id, int label, String value) {
        ((TextView) item.findViewById(id)).setText(getString(label, value == null ? "" : value));
    }
}
