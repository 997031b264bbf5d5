/*
 * Shows the signed-in user's shipping addresses and lets them add, edit, delete or toggle the
 * default one. detailItems is the one list the adapter renders. loadData fills it from
 * shopAddressQuery. changeCheck and delItem call the API and, only on success, patch detailItems
 * in place and call notifyDataSetChanged. Add and edit open ShopAddressAddActivity with request
 * code 10 or 11, and any return under those codes clears the list and reloads it from the server.
 * refreshState and refreshError decide what the list and MultiStateView show after each load or
 * delete.
 */
package com.selvelio.rsapp_android.activity.me.shopaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.AlertNomalDialogClick;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.ShopAddress;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class ShopAddressActivity extends BaseActivity {
    /**
     * These three fields are filled by ButterKnife.bind in onCreate and stay null before that
     * call.
     */
    @BindView(R.id.shop_address_list)
    RecyclerView addrList;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    //列表数据
    List<ShopAddress> detailItems;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_address);
        ButterKnife.bind(this);
        toolbarTitle.setText("收货地址");


        // detailItems must exist before setupList, because the adapter is built on this list
        // object and every later change reaches the screen only through it; loadData then fills it
        // asynchronously.
        detailItems = new ArrayList<ShopAddress>();
        setupList();
        loadData();
    }

    //list
    private void setupList(){
        addrList.setLayoutManager(new LinearLayoutManager(this));
        // Dividers are inset 15dp, converted to pixels, on the left and not at all on the right.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this).margin(DensityUtil.dip2px(this, 15f), 0).drawable(R.drawable.line).
                build();
        addrList.addItemDecoration(itemDecoration);
        // The adapter is given detailItems itself, so the activity changes that list and then
        // calls notifyDataSetChanged instead of passing a new list.
        addrList.setAdapter(new CommonAdapter<ShopAddress>(this, R.layout.shop_address_item, detailItems) {
            @Override
            protected void convert(ViewHolder holder, ShopAddress s, int position) {
                    //业务信息
                    TextView name = holder.getView(R.id.shop_address_name);
                    TextView phone = holder.getView(R.id.shop_address_phone);
                    TextView detail = holder.getView(R.id.shop_address_detail);
                    name.setText(s.name);
                    phone.setText(s.phone);
                    detail.setText(s.detail);

                    //操作
                    TextView delete = holder.getView(R.id.shop_address_delete);
                    TextView update = holder.getView(R.id.shop_address_update);
                    CheckBox checkBox = holder.getView(R.id.radio);
                    // The click passes only the bound position, so changeCheck works out the new
                    // flag from the model. The box itself follows defaultFlag again on the next
                    // bind.
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //状态改变
                            changeCheck(position);
                        }
                    });
                    // Only the exact string "1" shows as checked; "0", null or any other value
                    // shows unchecked. The else branch is needed because recycled rows keep their
                    // previous checked state.
                    if ("1".equals(s.defaultFlag)){
                        checkBox.setChecked(true);
                    }else {
                        checkBox.setChecked(false);
                    }
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Deletion runs only from the confirm dialog's callback, which
                                // hands delItem the position bound for this row.
                                TipUtils.showTwoNormalDialog(ShopAddressActivity.this, "删除地址", "确定删除地址吗？",
                                        new AlertNomalDialogClick() {
                                            @Override
                                            public void onClick(int which) {
                                                    delItem(position);
                                            }
                                        });
                        }
                    });
                    // Edit passes this row's position so nextAction can put that ShopAddress into
                    // the intent.
                    update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //更新
                            nextAction("update", position);
                        }
                    });
            }
        });
    }

    //更新默认
    private void changeCheck(int position){
        User user = SPUtils.getInstance(this).getUser();
        ShopAddress s = detailItems.get(position);
        // The flag flips to "1" only when it is exactly "0"; "1", null or anything else sends "0".
        // The row's name, phone and detail are sent unchanged with the new flag.
        boolean newStatus = "0".equals(s.defaultFlag);
        App.getInstance()
                .rsApiWrapper
                .shopAddressUpdate(user.getUserid(),
                        s.addressId,
                        s.name,
                        s.phone,
                        s.detail,
                        newStatus?"1":"0")//只能有一个默认，先把其他默认的去掉
                .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在处理中...");
                    }

                    @Override
                    public void _onNext(PublicsResponse bean) {
                        super._onNext(bean);
                        kProgressHUD.dismiss();

                        // On success, setting a new default first clears the first row marked "1"
                        // (the loop stops at the first match), then marks this row. The list then
                        // shows at most one default without a reload.
                        if (newStatus){
                            for (int i=0;i<detailItems.size();i++){
                                if ("1".equals(detailItems.get(i).defaultFlag)){
                                    //默认去掉
                                    detailItems.get(i).defaultFlag = "0";
                                    break;
                                }
                            }
                            //设置新的
                            detailItems.get(position).defaultFlag = "1";
                        }else {
                            //设置新的
                            detailItems.get(position).defaultFlag = "0";
                        }
                        addrList.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    //删除一个item
    private void delItem(int position) {
        // The row is read by position before the request, and on success that same position is
        // removed. refreshState then switches to the empty message if this was the last address.
        ShopAddress s = detailItems.get(position);
        App.getInstance()
                .rsApiWrapper
                .shopAddressDelete(App.getInstance().user.getUserid(), s.addressId)
                .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在处理中...");
                    }

                    @Override
                    public void _onNext(PublicsResponse bean) {
                        super._onNext(bean);
                        kProgressHUD.dismiss();

                        detailItems.remove(position);
                        addrList.getAdapter().notifyDataSetChanged();
                        refreshState();
                    }
                });
    }

    //加载数据
    private void loadData() {
        User user = App.getInstance().user;

        // Results are appended with addAll, so a reload must clear detailItems first, as
        // onActivityResult does.
        App.getInstance()
                .rsApiWrapper
                .shopAddressQuery(user.getUserid())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override
                    public void _onNext(PublicsResponse bean) {
                        super._onNext(bean);
                        progressHUD.dismiss();

                        detailItems.addAll(ShopAddress.list(bean));
                        addrList.getAdapter().notifyDataSetChanged();
                        refreshState();
                    }

                    // This override does not call the super handler: it dismisses the HUD and lets
                    // refreshError map the exception to a MultiStateView state.
                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    //保存
    @OnClick(R.id.shop_address_save)
    void save() {
        // The cap is checked against the rows currently loaded. With exactly 10 rows a toast is
        // shown and the add screen is not opened.
        if (detailItems!= null && detailItems.size()==10)
        {
            toast("最多只能有10个地址！");
            return;
        }
        nextAction("add", null);
    }

    /**
     * Packs the action into a Bundle under the extra "shop_address_add", which
     * ShopAddressAddActivity reads back with getBundleExtra. For an edit, the ShopAddress at pos
     * is added as a Serializable under "item". Any action other than "add" uses request code 11.
     */
    private void nextAction(String action, Integer pos) {
        Intent i = new Intent(this, ShopAddressAddActivity.class);
        Bundle b = new Bundle();
        b.putString("type", action);
        if (null != pos) {
            b.putSerializable("item", detailItems.get(pos));
        }
        i.putExtra("shop_address_add", b);
        // 请求码：新增 10，更新 11
        startActivityForResult(i, "add".equals(action) ? 10 : 11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, so leaving the add screen by any route, including back
        // with no result, reloads the list. Clearing first keeps loadData's addAll from
        // duplicating rows.
        if (requestCode == 10 || requestCode == 11) {
            //刷新
            detailItems.clear();
            loadData();
        }
    }

    private void refreshState() {
        // An empty list hides the RecyclerView and shows a toast, leaving the MultiStateView state
        // as it was. A non-empty list is shown with state 0.
        if (detailItems.size() == 0) {//无数据
            addrList.setVisibility(View.GONE);

            toast("无收货地址信息！");
        } else {
            addrList.setVisibility(View.VISIBLE);
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    private void refreshError(Throwable e) {
        // SocketTimeoutException is a subclass of IOException, so the timeout text is nested in
        // this branch: every IOException gets state 1, and only a timeout also sets item_one. An
        // ApiException gets state 2 with its message on item_one. Anything else gets state -1 with
        // its message on item_two.
        if (e instanceof IOException ) {//IOException
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);

            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        }
        else if(e instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        }
        else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    //返回键
    @OnClick(R.id.toolbar_back) void back(){
        finish();
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }
}
