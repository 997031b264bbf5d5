/*
 * Lists the user's addresses from the server with a checkbox on each row, pre-checking the one
 * whose id came in the launching intent. Checking any row at once returns that row's id to the
 * caller with result code 432 and closes the screen, so there is no separate confirm step. Load
 * outcomes drive the MultiStateView: an empty list shows the empty state, and a failure is mapped
 * to the error state, the empty state or another state depending on its exception type.
 */
package com.selvelio.rsapp_android.activity.garrador;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.ShopAddress;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class AuthAddressChangeActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.auth_address_list)
    RecyclerView addrList;
    /**
     * The adapter holds this same list, so it is filled in place and the adapter notified rather
     * than being replaced.
     */
    List<ShopAddress> detailItems;
    String addressId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_address_change);
        ButterKnife.bind(this);
        toolbarTitle.setText("更换地址");
        detailItems = new ArrayList<>();
        // Id chosen on the previous screen; convert compares each row's addressId against it to
        // decide which box starts checked.
        addressId = getIntent().getStringExtra("addressId");
        setupList();
        loadData();
    }

    private void setupList() {
        addrList.setLayoutManager(new LinearLayoutManager((this)));
        addrList.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .margin(DensityUtil.dip2px(this, 15), 0)
                        .drawable(R.drawable.line)
                        .build());
        // The adapter keeps the detailItems reference, which is why loadData must add into that
        // same list.
        addrList.setAdapter(new CommonAdapter<ShopAddress>(this, R.layout.auth_address_item, detailItems) {
            @Override
            protected void convert(ViewHolder holder, ShopAddress item, int position) {
                TextView name = holder.getView(R.id.auth_address_name);
                TextView phone = holder.getView(R.id.auth_address_phone);
                TextView detail = holder.getView(R.id.auth_address_detail);
                name.setText(item.name);
                phone.setText(item.phone);
                detail.setText(item.detail);

                CheckBox radio = holder.getView(R.id.radio);
                radio.setOnCheckedChangeListener(null);
                if (addressId.equals(item.addressId)) {
                    radio.setChecked(true);
                } else {
                    radio.setChecked(false);
                }
                // Only a change to checked reports back; unchecking does nothing, and the first
                // check ends the screen.
                radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checked(item.addressId);
                        }
                    }
                });
            }
        });
    }

    private void checked(String id) {
        Intent intent = new Intent(this, AuthAddressActivity.class);
        intent.putExtra("addressId", id);
        // The caller acts only on result code 432 and reads only the addressId extra from this
        // intent.
        this.setResult(432, intent);
        finish();
    }

    private void loadData() {
        SPUtils spUtils = SPUtils.getInstance(this);
        // The user comes from SPUtils here, while AuthAddressActivity takes it from the App
        // instance.
        User user = spUtils.getUser();
        App.getInstance().rsApiWrapper.shopAddressQuery(user.getUserid())
                .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse data) {
                        super._onNext(data);
                        progressHUD.dismiss();
                        // Rows are appended, so a second load would duplicate them; here loadData
                        // runs once, from onCreate.
                        detailItems.addAll(ShopAddress.list(data));
                        addrList.getAdapter().notifyDataSetChanged();
                        // Runs after the adapter is notified so that an empty response switches to
                        // the empty view instead of showing a blank list.
                        refreshState();
                    }

                    // Hides the progress dialog and shows the failure in the state view in place
                    // of the list.
                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void refreshState() {
        if (detailItems.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    private void refreshError(Throwable e) {
        // Network and I/O failures show the error view; a timeout also sets its own message on
        // item_one, while other I/O errors keep whatever text item_one already has.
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

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
