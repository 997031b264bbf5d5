/*
 * Shows six query categories and opens QueryListActivity for whichever one is tapped, passing the
 * choice as an int extra named type. The toolbar back button finishes the screen.
 */
package com.selvelio.rsapp_android.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.BaseActivity;

public class QueryActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query);
        ButterKnife.bind(this);
        toolbarTitle.setText("查询专区");
    }

    @OnClick({R.id.yaopin_container, R.id.zhenliao_container, R.id.yiliao_container, R.id.bingzhong_container, R.id.shengyu_container, R.id.menzhen_container})
    void onClick(View v) {
        Intent intent = new Intent(this, QueryListActivity.class);
        switch (v.getId()) {
            case R.id.yaopin_container:
                intent.putExtra("type", 0);
                break;
            case R.id.zhenliao_container:
                intent.putExtra("type", 1);
                break;
            case R.id.yiliao_container:
                intent.putExtra("type", 2);
                break;
            case R.id.bingzhong_container:
                intent.putExtra("type", 3);
                break;
            case R.id.shengyu_container:
                intent.putExtra("type", 4);
                break;
            case R.id.menzhen_container:
                intent.putExtra("type", 5);
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
