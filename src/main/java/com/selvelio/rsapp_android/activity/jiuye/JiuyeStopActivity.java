/*
 * Shows the entries that can be stopped for the person passed in the "item" extra. The user can
 * tick several of them, pick a reason and submit. onCreate reads that extra and the TBYY reason
 * list. setupList then fills in the default reason and today's date and builds the adapter over
 * mDatas, and after that loadData fetches rows with the BUS0404 code. tingbao holds the selected
 * baoxianIDs and drives both the checkbox states and the count label. submit joins those IDs into
 * one comma-separated string and sends it with the date text and the reason ID, then returns
 * RESULT_OK to the caller.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.AlertNomalDialogClick;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeBefore;
import com.selvelio.rsapp_android.bean.jiuye.JiuyeStop;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JiuyeStopActivity extends BaseActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    //险种停保部分
    @BindView(R.id.jiuye_stop_list)
    RecyclerView mList;
    @BindView(R.id.tingbao_num)
    TextView mTingbaoNum;
    @BindView(R.id.jiuye_stop_reason)
    TextView jiuyeReasonReal;
    @BindView(R.id.jiuye_stop_time)
    TextView jiuyeStopTime;
    @BindView(R.id.jiuye_submit)
    Button jiuyeSubmit;
    /**
     * The adapter holds this list. loadData changes it in place and never replaces it, so the
     * adapter set once in setupList stays current.
     */
    List<JiuyeStop> mDatas;
    /**
     * Holds the F005 value of the chosen reason. setupList sets it from the first reason and the
     * picker replaces it; it is sent as the reason on submit.
     */
    String jiuyeReasonRealID = "";
    /**
     * Reason options from the app parameters. setupList reads index 0, so this list must not be
     * empty.
     */
    List<ParamResponse.ParamItem> reasons;
    private List<String> tingbao = new ArrayList<>();
    /**
     * Person details from the launching intent. Both the query and the submit use its personID,
     * id, name and cardID.
     */
    JiuyeBefore item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuye_stop);
        ButterKnife.bind(this);
        toolbarTitle.setText("停保");
        // Must be read before loadData, which queries with this object's fields.
        item = (JiuyeBefore) getIntent().getSerializableExtra("item");
        mDatas = new ArrayList<>();
        // Loaded before setupList, which shows reasons.get(0) as the default reason.
        reasons = App.getInstance().paramArray("TBYY");
        //险种停保列表
        setupList();
        loadData();
        initListener();

    }

    @OnClick(R.id.jiuye_submit)
    void submit() {
        // An empty selection stops here with a toast, before any confirmation dialog appears.
        if (tingbao.size() == 0) {
            TipUtils.toast(JiuyeStopActivity.this, "请至少选择一项停保的保险!");
            return;
        }
        TipUtils.showTwoNormalDialog(JiuyeStopActivity.this, "", "确定停保?",
                new AlertNomalDialogClick() {
                    @Override
                    public void onClick(int which) {
                        // The reason ID and date are read when the dialog is confirmed, so any
                        // change made before confirming is included.
                        String resaon = jiuyeReasonRealID;
                        String date = jiuyeStopTime.getText().toString();
                        // Joins the IDs with commas and no trailing separator. For example,
                        // tingbao [A, B, C] gives "A,B,C" and [A] alone gives "A".
                        StringBuilder send = new StringBuilder();
                        for (int i = 0; i < tingbao.size(); i++) {
                            String id = tingbao.get(i);
                            send.append(id);
                            if (i != tingbao.size() - 1) {
                                send.append(",");
                            }
                        }
                        App.getInstance().rsApiWrapper.jiuyeTingbaoSubmit(item.personID, item.id, item.name, item.cardID, send.toString(), date, resaon)
                                .subscribeWith(new BaseSubscriber<PublicsResponse>(JiuyeStopActivity.this) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        show("正在提交...");
                                    }

                                    @Override
                                    public void _onNext(PublicsResponse publicsResponse) {
                                        super._onNext(publicsResponse);
                                        // Shows field F001 of the first data row as the result
                                        // message. RESULT_OK then tells the caller that the stop
                                        // was submitted.
                                        tip(publicsResponse.data.get(0).get("F001"));
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                });
                    }
                });

    }

    @OnClick(R.id.jiuye_stop_reason)
    void reason() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                jiuyeReasonReal.setText(reasons.get(options1).getPickerViewText());
                // Only the first-level position is used, because reason() fills just one level of
                // the picker.
                jiuyeReasonRealID = reasons.get(options1).F005;
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();
        // Only the first level gets options; the second and third levels are passed as null.
        pvOptions.setPicker(reasons, null, null);
        pvOptions.show();
    }

    private void setupList() {
        // Sets the defaults shown before any choice is made: the first reason, and today's date as
        // formatted by CommonUtils.timeFormatY_M_D.
        jiuyeReasonReal.setText(reasons.get(0).getPickerViewText());
        jiuyeReasonRealID = reasons.get(0).F005;
        jiuyeStopTime.setText(CommonUtils.timeFormatY_M_D(new Date()));

        mList.setLayoutManager(new LinearLayoutManager(this));
        // setupList is called only once, from onCreate, so the divider is added a single time
        // here.
        mList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15), 0)
                .drawable(R.drawable.line)
                .build());
        mList.setAdapter(new AutoCommonAdapter<JiuyeStop>(this, R.layout.jiuye_stop_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final JiuyeStop jiuyeStop, final int position) {

                TextView name = holder.getView(R.id.jiuye_name);
                TextView state = holder.getView(R.id.jiuye_state);
                TextView date = holder.getView(R.id.jiuye_date);
                CheckBox radio = holder.getView(R.id.radio);
                // The checked state follows tingbao; a recycled view's old listener is detached
                // first so setting the state does not change the selection.
                radio.setOnCheckedChangeListener(null);
                radio.setChecked(tingbao.contains(jiuyeStop.baoxianID));
                name.setText(jiuyeStop.baoxianName);
                state.setText(jiuyeStop.stateZh);
                date.setText(jiuyeStop.time);
                // The listener is attached after setChecked, so binding a row does not change
                // tingbao; the position-0 default is added when the data loads.
                radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // An ID is added on each check event. Because the listener is detached
                            // while rows are bound, rebinding a row does not add its ID again.
                            tingbao.add(jiuyeStop.baoxianID);
                        } else {
                            // remove(Object) drops the first matching ID, so unchecking undoes one
                            // earlier add.
                            tingbao.remove(jiuyeStop.baoxianID);
                        }
                        // Keeps the count label in step with tingbao after every change.
                        checkNum();
                    }
                });
            }

        });
    }

    private void checkNum() {
        // Example: with two IDs selected, the label reads 已选择2项保险.
        mTingbaoNum.setText(String.format("已选择%s项保险", tingbao.size()));
    }

    private void loadData() {
        // Also runs again when the state view is tapped. Each success replaces the rows and resets
        // the selection.
        App.getInstance().rsApiWrapper.queryJiuYe(item.personID, item.id, item.name, item.cardID, "BUS0404")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        // Results replace the existing rows, and the selection is reset to the
                        // first row.
                        mDatas.clear();
                        mDatas.addAll(JiuyeStop.list(response));
                        tingbao.clear();
                        if (mDatas.size() > 0) {
                            // Example: rows with IDs X and Y leave tingbao as [X], so the first
                            // box shows checked and the label counts 1.
                            tingbao.add(mDatas.get(0).baoxianID);
                        }
                        checkNum();
                        refreshList();
                        refreshState();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the HUD before switching the state view to the matching
                        // failure screen.
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void initListener() {
        // Tapping the state view, for example after an error, runs loadData again.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * 刷新状态
     */
    private void refreshState() {
        // An empty parsed result shows the empty view, which also hides the list.
        if (mDatas.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * 刷新失败状态
     */
    private void refreshError(Throwable e) {
        // Network failures show the error view, with the timeout text only for socket timeouts.
        // ApiExceptions show the empty view with their message, and anything else shows the
        // unknown view.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException)
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
        } else if (e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    /**
     * Redraws every row from mDatas. This also brings each checkbox back in line with tingbao
     * through convert.
     */
    private void refreshList() {
        //刷新
        mList.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * Sends the back press through back(), which finishes without calling setResult.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
