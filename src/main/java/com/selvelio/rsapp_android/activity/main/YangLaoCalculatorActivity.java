/*
 * Loads the signed-in user's pension-insurance record when the screen opens and shows the name and
 * ID number. The user then picks a retirement year-month and a base level from a fixed list, and
 * the screen sends these to a calculator request and shows four pension amounts in yuan. The
 * picker callbacks fill `time` and `jsjb`, which `jisuan` later sends. `user` is read once in
 * `loadData` and reused by `jisuan`. Both requests share one progress dialog and pass errors
 * through `refreshError` into the state view, which retries the info query when tapped.
 */
package com.selvelio.rsapp_android.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.more.YanglaoJiSuanBean;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.SheBaoInfo;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.StringUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.KProgressHUD;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YangLaoCalculatorActivity extends BaseActivity{
    //标题
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    //退休日期
    @BindView(R.id.yanglao_birthday)
    TextView tvTuiXiuTime;
    //基数级别
    @BindView(R.id.yanglao_fire)
    TextView tvJiBie;
    //身份证号
    @BindView(R.id.tv_shenfen_num)
    TextView tvNum;
    //姓名
    @BindView(R.id.tv_name)
    TextView tvName;
    //基本养老金
    @BindView(R.id.tv_jiben)
    TextView tvJiBen;
    //基础养老金
    @BindView(R.id.tv_jichu)
    TextView tvJiChu;
    //个人账户养老金
    @BindView(R.id.tv_zhanghu)
    TextView tvZhangHu;
    //过渡养老金
    @BindView(R.id.tv_guodu)
    TextView tvGuoDu;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Read from SPUtils on the first `loadData` call, which `onCreate` makes, and kept for later
     * retries and for the id and name sent by `jisuan`.
     */
    User user;

    //可选的基数级别
    List<String> jishu=new ArrayList<>();
    /**
     * Holds the raw `jishu` entry the user picked and is sent untrimmed; `tvJiBie` shows a trimmed
     * copy.
     */
    private String jsjb;
    /**
     * Refilled from each calculator response; only element 0 is shown.
     */
    private List<YanglaoJiSuanBean> jisuan=new ArrayList<>();
    //退休时间
    private String time;

    /**
     * Shared by both requests and not cancellable, so the user cannot dismiss it while a request
     * runs.
     */
    public KProgressHUD kProgressHUD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yang_lao_calculator);
        ButterKnife.bind(this);
        toolbarTitle.setText("养老待遇计算器");
        kProgressHUD = KProgressHUD.create(this).setLabel("正在加载数据...")
                .setCancellable(false);
        loadData();
        initListener();
        // These five entries are the only choices the level picker offers. The picker's row index
        // maps straight into this list, so their order sets what each row sends.
        jishu.add("0.6");
        jishu.add("0.8");
        jishu.add("1");
        jishu.add("2");
        jishu.add("3");
    }

    private void initListener(){

        // Tapping the state view, for example on its error or empty page, re-runs the info query
        // with the cached `user`.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    loadData();
            }
        });
    }

    /**
     *计算养老待遇
     * **/
    @OnClick(R.id.btn_jisuan)
    void jisuan(){
        // Checking the displayed text is enough, because each picker sets its text and its field
        // in the same callback. A non-empty label therefore means `time` or `jsjb` is already set.
        if (tvTuiXiuTime.getText().length()==0){
            TipUtils.toast(this,"请选择退休时间");
            return;
        }
        if (tvJiBie.getText().length()==0){
            TipUtils.toast(this,"请选择基数级别");
            return;
        }
        // `time` is passed through StringUtils.GetDeleteShort before it is sent, while `jsjb` goes
        // out unchanged.
        App.getInstance().rsApiWrapper.YangLaoCalculator(user.getId(),
                user.getName(), StringUtils.GetDeleteShort(time),jsjb)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);

                        // Clear before adding so values from an earlier calculation cannot stay at
                        // index 0.
                        jisuan.clear();
                        jisuan.addAll(YanglaoJiSuanBean.list(response));
                        // When the result is empty, the four amount fields keep whatever they
                        // showed before.
                        if (jisuan.isEmpty()) {
                            kProgressHUD.dismiss();
                            return;
                        }
                        // Index 0 is read only after the size check above.
                        tvJiBen.setText(jisuan.get(0).jbylj+"元");
                        tvJiChu.setText(jisuan.get(0).jctxj+"元");
                        tvZhangHu.setText(jisuan.get(0).zhtxj+"元");
                        tvGuoDu.setText(jisuan.get(0).gdtxj+"元");
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because `refreshError` switches the state view, a failed calculation can
                        // replace the shown record until the user taps to retry.
                        kProgressHUD.dismiss();
                        refreshError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The dialog shows when the request is subscribed, and the success, empty
                        // and error paths each dismiss it.
                        kProgressHUD.show();
                    }
                });
    }

    /**
     * 设置参保信息
     */
    private void setUpInfo(PublicsResponse response) {
        // An empty name is treated as having no record, so the empty page is shown. The name and
        // ID text are set either way.
        SheBaoInfo info = SheBaoInfo.from(response);
        if (TextUtils.isEmpty(info.name)){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        tvName.setText(info.name);
        tvNum.setText(info.id);
    }

    /**
     * 查询参保信息
     */
    private void loadData() {
        if (user == null)
            user = SPUtils.getInstance(this).getUser();

        App.getInstance().rsApiWrapper.queryShebaoInfo(user.getPersonid(),
                user.getId(), user.getName(), user.getCardid())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        setUpInfo(response);
                        kProgressHUD.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        kProgressHUD.dismiss();
                        refreshError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        kProgressHUD.show();
                    }
                });
    }

    /**
     * 选择基数级别
     */
    @OnClick(R.id.yanglao_fire_container)
    void setJishu() {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // With only one column, `options1` is a direct index into `jishu`; for
                        // example, the third row gives "1".
                        jsjb = jishu.get(options1);
                        tvJiBie.setText(jsjb.trim());
                    }
                })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        // Passing null for the second and third lists gives a single-column picker.
        pickerView.setPicker(jishu, null, null);
        pickerView.show();
    }


    @OnClick(R.id.yanglao_birthday_container)
    void birthday() {
        TimePickerView.Builder builder = new TimePickerView.Builder(this,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The same year-month string is displayed and stored. The type flags below
                        // enable only the year and month columns.
                        tvTuiXiuTime.setText(CommonUtils.timeFormatYM(date));
                        time = CommonUtils.timeFormatYM(date);
                    }
                })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDate(Calendar.getInstance())
                .setType(new boolean[]{true, true, false, false, false, false});
        builder.build().show();
    }

    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    private void refreshError(Throwable e) {
        // An IOException shows the error page, and a timeout also sets the `item_one` text; other
        // IO errors leave that text as it was. An ApiException shows the empty page with the
        // server's message, and anything else shows the unknown page with the message in
        // `item_two`.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }

        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }
}
