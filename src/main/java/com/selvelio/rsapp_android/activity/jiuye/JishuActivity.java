/*
 * Shows the declared-base screen for the person passed in as the "item" extra. onCreate binds the
 * views, starts the BUS0402 query and wires the radio buttons. The response fills shepingMoney,
 * the period and amount labels, and the per-tier amounts written by setupRadios. The radio
 * listeners keep currentID on the single checked button, and submit turns that choice (a
 * percentage tier or a typed amount) into the value sent by jiuyeJiShuSubmit. A successful submit
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeBefore;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class JishuActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tongjiTime)
    TextView tongjiTime;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.et_other)
    EditText mOther;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Read from the intent in onCreate before loadData runs; its personID, id, name and cardID are
     * sent with both the query and the submit request.
     */
    JiuyeBefore item; //传入的人员信息
    //按钮对应的控件ID
    int rbIDs[] = {
            R.id.rb_60,
            R.id.rb_70,
            R.id.rb_80,
            R.id.rb_90,
            R.id.rb_100,
            R.id.rb_200,
            R.id.rb_300,
            R.id.rb_other,
    };
    //左侧文字对应的控件ID
    int tvIDs[] = {
            R.id.tv_60,
            R.id.tv_70,
            R.id.tv_80,
            R.id.tv_90,
            R.id.tv_100,
            R.id.tv_200,
            R.id.tv_300,
            R.id.et_other,
    };
    //右侧钱数对应的控件ID
    int tvIDsRight[] = {
            R.id.tv_601,
            R.id.tv_701,
            R.id.tv_801,
            R.id.tv_901,
            R.id.tv_10001,
            R.id.tv_20001,
            R.id.tv_30001,
            R.id.et_other,
    };
    /**
     * Percent tiers for the first seven entries of rbIDs, tvIDs and tvIDsRight, which share one
     * index. The eighth entry is the typed amount and has no tier, so a currentID equal to
     * bls.length means "use the EditText" in submit.
     */
    int bls[] = {60, 70, 80, 90, 100, 200, 300};
    //当前选中的是哪个
    int currentID = 0;
    //本年度平均缴费
    float shepingMoney = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jishu);
        ButterKnife.bind(this);
        toolbarTitle.setText("基数申报");
        item = (JiuyeBefore) getIntent().getSerializableExtra("item");


        loadData();//加载网络数据
        // The first radio is checked before its listener is attached, so no callback fires and
        // currentID keeps its initial 0 to match.
        initLisener();
        initListener();//状态页相关监听
    }

    private void loadData() {
        // Sent with service code BUS0402 and the passed person's identifiers; tapping the state
        // view repeats this same call as a retry.
        App.getInstance().rsApiWrapper.queryJiuYe(item.personID, item.id, item.name, item.cardID, "BUS0402")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // The first row carries F001 and F002 for the period and F003 for the
                        // average. Example: F003 "5000" gives 5000.0, shown as "5000.0元", and any
                        // value other than -1 makes refreshState show the content page.
                        shepingMoney = Float.parseFloat(response.data.get(0).get("F003"));
                        money.setText(shepingMoney + "元");
                        tongjiTime.setText(String.format("%s 至 %s", response.data.get(0).get("F001"), response.data.get(0).get("F002")));
                        setupRadios(shepingMoney);
                        refreshState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        refreshError(e);
                    }

                });
    }


    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void refreshState() {
        // -1 is the initial value, so the empty page stays until a response has been parsed.
        if (shepingMoney == -1)
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        else
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
    }

    private void refreshError(Throwable e) {
        // SocketTimeoutException is itself an IOException, so it is tested inside this branch to
        // add the timeout text to the error page.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException)
                multiStateView.setText(R.id.item_one, "连接服务器超时!");

        } else if (e instanceof ApiException) {
            // A server error message goes on the empty page; any other failure goes to the unknown
            // page with its message in item_two.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }


    //根据基数计算各档的养老与医疗金额
    private void setupRadios(float money) {

        // Stops before the last index because the eighth entry is the free-entry EditText, which
        // has no tier.
        for (int i = 0; i < tvIDs.length - 1; i++) {
            TextView tv = (TextView) findViewById(tvIDs[i]);
            TextView tvRight = (TextView) findViewById(tvIDsRight[i]);
            float moneyYAO = bls[i] * 0.01f * money * 0.19f;
            float moneyYI = bls[i] * 0.01f * money * 0.09f;
            tv.setText(String.format("养老：%.2f元", moneyYAO));
            tvRight.setText(String.format("医疗：%.2f元", moneyYI));
        }

    }

    /**
     * 为单选按钮设置初始勾选监听
     */
    private void initLisener() {

        for (int i = 0; i < rbIDs.length; i++) {
            RadioButton rd = (RadioButton) findViewById(rbIDs[i]);
            if (i == 0)
                rd.setChecked(true);
            final int finalI = i;
            rd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only the switch to checked is handled; the setChecked(false) calls made by
                    // uncheck fire this listener with false and are ignored, so there is no loop.
                    if (b) {
                        currentID = finalI;
                        uncheck(currentID);
                    }
                }
            });
        }

    }

    /**
     * 取消指定以外的勾选
     *
     * @param index
     */
    private void uncheck(int index) {
        for (int i = 0; i < rbIDs.length; i++) {
            if (i == index)
                continue;
            RadioButton rd = (RadioButton) findViewById(rbIDs[i]);
            rd.setChecked(false);
        }
    }

    @OnClick(R.id.submit)
    void submit() {
        float jishuSendMoney = 0;
        // Indices 0 to 6 pick a tier: for example currentID 2 with an average of 5000 gives
        // 80*0.01*5000 = 4000.0.
        if (currentID < bls.length) {
            jishuSendMoney = bls[currentID] * 0.01f * shepingMoney;
        } else {
            int other;
            try {
                // A non-number or a value outside 1800..9000 (both ends allowed) lands in the
                // catch, which shows the range toast and stops the submit.
                other = Integer.parseInt(mOther.getText().toString());
                if (other < 1800 || other > 9000)
                    throw new Exception("");
            } catch (Exception e) {
                TipUtils.toast(this, "请输入1800～9000之间的数值");
                return;
            }
            jishuSendMoney = other;
        }

        // The amount is sent as the float's string form, so a tier yields text such as "4000.0"
        // and a typed 2500 becomes "2500.0".
        App.getInstance().rsApiWrapper.jiuyeJiShuSubmit(item.personID, item.id, item.name, item.cardID, "" + jishuSendMoney)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        tip(response.data.get(0).get("F001"));
                        // RESULT_OK makes JiuyeActivity reload its list; leaving through back()
                        // sets no result, and the caller then does not reload.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在提交...");
                    }
                });

    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

}
