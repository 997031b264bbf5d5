/*
 * Lists the current user's entries, showing company, type and personal number, and opens
 * JiuyeActivity for the chosen one. onCreate binds the views, creates the progress HUD, then calls
 * loadData, which queries the server with the app-wide user's details and the BUS1202 code. If the
 * response holds at most one row and parsing gives at least one item, the screen skips the list
 * and forwards straight to JiuyeActivity. Otherwise the list is filled and the MultiStateView
 * shows content or empty. Checking a row forwards that row's fields in the same way, and each
 * forward finishes this screen.
 */
package com.selvelio.rsapp_android.activity.jiuye;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.SwitchNumber;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.view.KProgressHUD;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

/**
 * 切换编号
 */
public class JiuyeQieHuanActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.jy_list)
    RecyclerView addrList;
    /**
     * Parsed from the latest response and reassigned on each load. setupList builds its adapter
     * over this list, so setupList must run after the list is replaced.
     */
    List<SwitchNumber> detailItems;
    /**
     * Stops the divider being added again, since setupList runs on every successful load and each
     * addItemDecoration call adds another decoration.
     */
    private boolean dividerAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiuye_qie_huan);
        ButterKnife.bind(this);
        mTitle.setText("切换编号");
        // Created before loadData because its subscriber shows and dismisses this HUD.
        kProgressHUD = KProgressHUD.create(this);
        loadData();
        initListener();
    }

    private void initListener() {
        // Tapping the state view, for example on the error or empty screen, runs the query again.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Reads the app-wide user, so a user must already be set before this screen loads.
        User user = App.getInstance().user;
        App.getInstance().rsApiWrapper.queryJiuYe(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), "BUS1202")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(JiuyeQieHuanActivity.this) {

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        detailItems = SwitchNumber.list(publicsResponse);
                        // The size check reads the raw response data, not the parsed list; an
                        // empty result takes the list path so the empty state is shown.
                        if (publicsResponse.data.size() > 1 || detailItems.isEmpty()) {
                            // setupList runs on every successful load; the divider decoration is
                            // added only once.
                            setupList();
                            addrList.getAdapter().notifyDataSetChanged();
                            refreshState();
                        } else {
                            // Example: a response with one data row that parses to one item skips
                            // the list and opens JiuyeActivity with that item's five fields.
                            // finish() follows so that back does not return here.
                            Intent intent = new Intent(JiuyeQieHuanActivity.this, JiuyeActivity.class);
                            intent.putExtra("personID", detailItems.get(0).personID);
                            intent.putExtra("id", detailItems.get(0).id);
                            intent.putExtra("name", detailItems.get(0).name);
                            intent.putExtra("cardID", detailItems.get(0).cardID);
                            intent.putExtra("companyID", detailItems.get(0).companyID);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The HUD is dismissed on completion and also in onError, since either one
                        // ends the request.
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
     * Sets a fresh layout manager and adapter on every call, so the rows always reflect the
     * current detailItems list.
     */
    private void setupList() {
        addrList.setLayoutManager(new LinearLayoutManager(this));
        if (!dividerAdded) {
            addrList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                    .margin(DensityUtil.dip2px(this, 15), 0)
                    .drawable(R.drawable.line)
                    .build());
            dividerAdded = true;
        }
        addrList.setAdapter(new CommonAdapter<SwitchNumber>(this, R.layout.switch_number_item, detailItems) {
            @Override
            protected void convert(ViewHolder holder, final SwitchNumber item, int position) {
                TextView tv_number_name = holder.getView(R.id.tv_number_name);
                TextView tv_number_Varieties = holder.getView(R.id.tv_number_Varieties);
                TextView tv_number_number = holder.getView(R.id.tv_number_number);

                tv_number_name.setText(item.companyName);
                tv_number_Varieties.setText("参保险种："+ item.type);
                tv_number_number.setText("个人编号："+ item.personID);

                CheckBox radio = holder.getView(R.id.radio);
                // The old listener is removed before the checked state is set. Otherwise a
                // recycled row's listener, still tied to a different item, could fire and open
                // JiuyeActivity with that item.
                radio.setOnCheckedChangeListener(null);
                // Only an item whose companyID equals "0" starts checked. For example, with
                // companyIDs "0" and "12", only the first row's box is checked.
                if (item.companyID.equals("0")){
                    radio.setChecked(true);
                }else {
                    radio.setChecked(false);
                }
                radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only checking a box reacts; unchecking does nothing. Checking a box
                        // sends that row's fields to checked().
                        if (isChecked) {
                            checked(item.personID,item.id,item.name,item.cardID,item.companyID);
                        }
                    }
                });
            }

        });
    }


    /**
     * Uses the same extra keys as the single-result path in loadData, then finishes so this screen
     * is not left on the back stack.
     */
    private void checked(String personId ,String id,String name,String cardid,String companyId) {
        Intent intent = new Intent(this, JiuyeActivity.class);
        intent.putExtra("personID", personId);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("cardID", cardid);
        intent.putExtra("companyID", companyId);
        startActivity(intent);
        finish();
    }
    /**
     * 刷新失败状态
     */
    private void refreshError(Throwable e) {
        // Network failures show the error view, with the timeout text only for socket timeouts.
        // ApiExceptions show the empty view with their message. Any other error shows the unknown
        // view with its message in item_two.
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
     * 刷新状态
     */
    private void refreshState() {
        // Reached only from the list path in loadData, so a response that parses to no items shows
        // the empty view here.
        if (detailItems.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    /**
     * Sends the back press through back(), so both ways out share the same finish().
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
