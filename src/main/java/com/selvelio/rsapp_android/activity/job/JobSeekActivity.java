/*
 * Collects a job-seeking registration form, fills its choice fields from app-wide parameter lists
 * and posts the result to the server. initData loads each option list and shows its first entry.
 * Each picker method opens a one-column OptionsPickerView over one list and, on confirm, puts the
 * item's trimmed label in a TextView and its ID in the matching String field. submit checks three
 * required inputs, builds an ordered map from App's user, the ID fields and the text inputs, saves
 * it to shared preferences, then posts it. Success shows the server message and closes the screen;
 * failure switches multiStateView to a state picked by refreshError, and tapping that view runs
 * submit again.
 */
package com.selvelio.rsapp_android.activity.job;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.citys.JsonBean;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.SharedPrefsUtils;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 求职登记
 */

public class JobSeekActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView tbTitle;

    @BindView(R.id.seek_sex)
    TextView mSex;
    @BindView(R.id.seek_xl)
    TextView mXl;
    @BindView(R.id.seek_gz)
    TextView mGz;
    @BindView(R.id.seek_zc)
    TextView mZc;
    @BindView(R.id.seek_jy)
    TextView mJy;
    @BindView(R.id.seek_xz)
    TextView mXz;
    @BindView(R.id.seek_dq)
    TextView mDq;

    @BindView(R.id.seek_age)
    EditText mAge;
    @BindView(R.id.seek_name)
    EditText mName;
    @BindView(R.id.seek_zhuzhi)
    EditText mZhuzhi;
    @BindView(R.id.seek_phone)
    EditText mPhone;
    @BindView(R.id.seek_youxiang)
    EditText mYouXiang;

    @BindView(R.id.seek_submit)
    Button mBtnSubmit;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Option lists set once in initData; the picker callbacks index into them by the selected
     * position, so they must be loaded before any picker opens.
     */
    List<ParamResponse.ParamItem> sexs;
    List<ParamResponse.ParamItem> xls;
    List<ParamResponse.ParamItem> gzs;
    List<ParamResponse.ParamItem> zcs;
    List<ParamResponse.ParamItem> jys;
    List<ParamResponse.ParamItem> xcs;
    /**
     * Items of this list supply their ID through the public code field rather than getParamID.
     */
    List<JsonBean.Item> dqs;

    /**
     * IDs passed to submit. Each starts as the empty string and changes only when its picker is
     * confirmed, so submit sends "" for any choice the user never touched.
     */
    String mSexID = "";
    String mXlId = "";
    String mGzID = "";
    String mZcId = "";
    String mJyId = "";
    String mXzID = "";
    String mDqId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initData, which writes to the bound TextViews, and before
        // initListener, which uses multiStateView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_seek);
        ButterKnife.bind(this);
        tbTitle.setText("求职登记");
        initData();
        initListener();
    }

    private void initListener() {
        // Tapping the error, empty or unknown state view acts as a retry of the whole submission.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching back to content first means that a validation toast or a new failure
                // is shown starting from the form view.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                submit();
            }
        });
    }


    private void initData() {

        // Each list's first item becomes the initial label; an empty list would make get(0) throw
        // IndexOutOfBoundsException during onCreate.
        sexs = App.getInstance().paramArray("XB");
        mSex.setText(sexs.get(0).getPickerViewText().trim());

        xls = App.getInstance().paramArray("XLYQ");
        mXl.setText(xls.get(0).getPickerViewText().trim());

        gzs = App.getInstance().paramArray("GZ");
        mGz.setText(gzs.get(0).getPickerViewText().trim());

        // zcs is loaded but, unlike the other lists, none of its labels is written here, so mZc
        // shows its layout text until the user picks.
        zcs = App.getInstance().paramArray("ZC");
        jys = App.getInstance().paramArray("GZJY");
        mJy.setText(jys.get(0).getPickerViewText().trim());

        xcs = App.getInstance().paramArray("XCFW");
        mXz.setText(xcs.get(0).getPickerViewText().trim());

        // Area options come from findDq for the named city rather than from paramArray.
        dqs = App.getInstance().findDq("洛阳市");
        mDq.setText(dqs.get(0).getPickerViewText().trim());
    }

    // 返回
    @OnClick(R.id.toolbar_back)
    void back() {
        this.finish();
    }

    // 性别
    @OnClick(R.id.me_nameauth)
    void sex() {
        // setPicker gets null for the second and third levels, so only options1 matters in the
        // callback. Confirming stores the trimmed label for display and the item's param ID for
        // submit; cancelling changes nothing.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sexs.get(options1).getPickerViewText();
                mSex.setText(tx.trim());
                mSexID = sexs.get(options1).getParamID();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(sexs, null, null);
        pvOptions.show();
    }

    // 学历
    @OnClick(R.id.xueli_container)
    void xueli() {
        // Same one-column picker pattern as sex(), over xls, writing mXl and mXlId.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = xls.get(options1).getPickerViewText();
                mXl.setText(tx.trim());
                mXlId = xls.get(options1).getParamID();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(xls, null, null);
        pvOptions.show();
    }

    // 工种
    @OnClick(R.id.gz_container)
    void gz() {
        // Same pattern over gzs, writing mGz and mGzID.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = gzs.get(options1).getPickerViewText();
                mGz.setText(tx.trim());
                mGzID = gzs.get(options1).getParamID();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(gzs, null, null);
        pvOptions.show();
    }


    @OnClick(R.id.zc_container)
    void zc() {
        // Same pattern over zcs, writing mZc and mZcId.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = zcs.get(options1).getPickerViewText();
                mZc.setText(tx.trim());
                mZcId = zcs.get(options1).getParamID();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(zcs, null, null);
        pvOptions.show();
    }


    @OnClick(R.id.jy_container)
    void jy() {
        // Same pattern over jys, writing mJy and mJyId.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = jys.get(options1).getPickerViewText();
                mJy.setText(tx.trim());
                mJyId = jys.get(options1).getParamID();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(jys, null, null);
        pvOptions.show();
    }


    @OnClick(R.id.xc_container)
    void xc() {
        // Same pattern over xcs, writing mXz and mXzID.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = xcs.get(options1).getPickerViewText();
                mXz.setText(tx.trim());
                mXzID = xcs.get(options1).getParamID();
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(xcs, null, null);
        pvOptions.show();
    }


    @OnClick(R.id.dq_container)
    void dq() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = dqs.get(options1).getPickerViewText();
                mDq.setText(tx.trim());
                // Area items expose their ID as code, so mDqId gets that value instead of a param
                // ID.
                mDqId = dqs.get(options1).code;
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(dqs, null, null);
        pvOptions.show();
    }


    @OnClick(R.id.seek_submit)
    void submit() {
        // Checks run in the order age, name, phone and stop at the first empty one with a toast.
        // TextUtils.isEmpty is true for null or length zero, so input of only spaces passes.
        if (TextUtils.isEmpty(mAge.getText())) {
            TipUtils.toast(this, "请输入您的年龄!");
            return;
        }
        if (TextUtils.isEmpty(mName.getText())) {
            TipUtils.toast(this, "请输入您的名字!");
            return;
        }
        if (TextUtils.isEmpty(mPhone.getText())) {
            TipUtils.toast(this, "请输入您的电话!");
            return;
        }
        // sfzh and xm are taken from this user object, not from the form, so submit needs App's
        // user to be set.
        User user = App.getInstance().user;


        // LinkedHashMap keeps entries in the order they are put below.
        Map<String, String> body = new LinkedHashMap<>();
        body.put("sfzh", user.getId());
        body.put("xm", user.getName());
        body.put("xb", mSexID);
        body.put("nl", mAge.getText().toString());
        body.put("xl", mXlId);
        body.put("gz", mGzID);
        body.put("zc", mZcId);
        body.put("jy", mJyId);
        body.put("xz", mXzID);
        body.put("gzdq", mDqId);
        body.put("sjh", mPhone.getText().toString());
        body.put("yx", mYouXiang.getText().toString());
        body.put("jtzz", mZhuzhi.getText().toString());
        // The map is saved before the request starts, so it is stored whatever the request's
        // outcome.
        saveData(body);

        App.getInstance()
                .rsApiWrapper
                .queryQiuzhiSubmit(body)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The progress indicator opened here is the one onError dismisses.
                        show("正在提交...");
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // On success the server's message is shown and the screen closes; no other
                        // state is changed.
                        tip(response.serviceInfo.serviceMsg);
                        JobSeekActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator from onSubscribe is dismissed first so the state view set
                        // by refreshError is not left under it.
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    /**
     * Stores the map under the key "jobseek"; getData reads the same key back and casts it to
     * Map<String, String> without a check.
     */
    private void saveData(Map<String, String> content) {
        SharedPrefsUtils.saveMsg(this, "jobseek", content);
    }

    private Map<String, String> getData() {
        return (Map<String, String>) SharedPrefsUtils.getMsg(this, "jobseek");
    }

    private void refreshError(Throwable e) {
        // A SocketTimeoutException is also an IOException: it gives the error state with the
        // timeout text in item_one. Any other IOException gives the error state with no text
        // change. An ApiException shows its message in the empty state. Anything else shows its
        // message in item_two of the unknown state.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException)
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            return;
        }
        if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
            return;
        }
        multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
        multiStateView.setText(R.id.item_two, e.getMessage());
    }
}
