/*
 * Shows one catalogue entry in two steps: onCreate fills the views from the list row passed in,
 * then loadData asks the server for the detail. On a non-empty reply the views are filled again
 * from its first row. The three static arrays are read in parallel by indexType, which picks the
 * title, the request code and the id key. setupData reads both the local row and the reply through
 * the same F-keys.
 */
package com.selvelio.rsapp_android.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.more.YaoList;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 目录详情: one catalogue entry opened from QueryListActivity (extras "item" YaoList and "indexType" 0-5).
 * The row's own fields show at once; the entry's detail (PUB2304 for drugs, the code after each list
 * code for the other catalogues) fills in the description and remarks.
 */
public class QueryDetailActivity extends BaseActivity {

    /**
     * Each array needs six entries in the same order, and an indexType outside 0–5 makes the title
     * lookup in onCreate throw.
     */
    static final String[] TITLES = {"药品详情", "诊疗项目详情", "医疗服务设施详情", "病种详情", "生育病种详情", "门诊慢性病详情"};
    static final String[] CODES = {"PUB2304", "PUB2306", "PUB2308", "PUB2310", "PUB2312", "PUB2314"};
    /**
     * The three disease catalogues all send their id under "bzbh", each with its own code.
     */
    static final String[] KEYS = {"ypbh", "zlxmbh", "ylfwssbh", "bzbh", "bzbh", "bzbh"};

    MultiStateView multiStateView;
    TextView name, type, baoxiao, content, remark;
    YaoList item;
    int indexType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_detail);
        multiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        name = (TextView) findViewById(R.id.detail_name);
        type = (TextView) findViewById(R.id.detail_type);
        baoxiao = (TextView) findViewById(R.id.detail_baoxiao);
        content = (TextView) findViewById(R.id.detail_content);
        remark = (TextView) findViewById(R.id.detail_remark);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        item = (YaoList) getIntent().getSerializableExtra("item");
        indexType = getIntent().getIntExtra("indexType", 0);
        ((TextView) findViewById(R.id.toolbar_title)).setText(TITLES[indexType]);
        // The passed row is copied into the reply's key names so setupData can render it before
        // the request returns. F005 and F006 are absent here, so the description and remarks start
        // empty.
        Map<String, String> row = new LinkedHashMap<>();
        row.put("F001", item.yao_name);
        row.put("F002ZH", item.yao_jixing);
        row.put("F003ZH", item.yao_baoxiaoleibie);
        setupData(row);
        loadData();
    }

    private void loadData() {
        BaseSubscriber<PublicsResponse> subscriber = new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void _onNext(PublicsResponse response) {
                super._onNext(response);
                // A null or empty data list switches to the empty state, and only the first row of
                // a non-empty list is shown.
                if (response.data == null || response.data.isEmpty()) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    multiStateView.setText(R.id.item_one, "未查询到详细信息");
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    setupData(response.data.get(0));
                }
            }
        };
        // Drugs go through moreQueryDetail with the bare id, and every other type sends a
        // one-entry map. For example, indexType 3 sends {"bzbh": id} with code "PUB2310".
        if (indexType == 0) {
            App.getInstance().rsApiWrapper.moreQueryDetail(item.yao_id).subscribeWith(subscriber);
        } else {
            Map<String, String> param = new LinkedHashMap<>();
            param.put(KEYS[indexType], item.yao_id);
            App.getInstance().rsApiWrapper.publicQueryApi(param, CODES[indexType]).subscribeWith(subscriber);
        }
    }

    private void setupData(Map<String, String> row) {
        name.setText(row.get("F001"));
        if (indexType == 0) {
            type.setText("剂型:  " + text(row.get("F002ZH")));
            baoxiao.setText("报销类型:  " + text(row.get("F003ZH")));
        } else {
            // Type 1 labels F002ZH as reimbursement type, type 2 as charge category, and types 3
            // to 5 as disease kind. Only drugs keep the separate reimbursement line.
            String label = indexType == 1 ? "报销类型:  " : indexType == 2 ? "收费类别:  " : "疾病种类:  ";
            type.setText(label + text(row.get("F002ZH")));
            baoxiao.setVisibility(View.GONE);
        }
        // A missing or empty F005 or F006 clears the view instead of showing a bare label.
        content.setText(TextUtils.isEmpty(row.get("F005")) ? "" : "说明:  " + row.get("F005"));
        remark.setText(TextUtils.isEmpty(row.get("F006")) ? "" : "备注:  " + row.get("F006"));
    }

    /**
     * Guards the concatenations above, where a null would otherwise print as "null".
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
