/*
 * Screen where the user confirms a mailing address and submits a card mailing request. On creation
 * it fills the contact fields from the address cached by SPUtils. When none is cached, it fetches
 * the address list from the server instead. It also queries the card record with business code
 * "BUS0506" to fill the unit and application labels and to replace cardMail. The change button
 * reuses or fetches shopAddressList and opens AuthAddressChangeActivity, whose result picks a row
 * by its F001 id. Saving validates the three fields, caches them, posts them with cardMail's
 * values, and finishes on success.
 */
package com.selvelio.rsapp_android.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.garrador.AuthAddressChangeActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.card.CardMail;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.ShopAddress;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardJinduMailAddressActivity extends BaseActivity {

    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.mail_address_tips) TextView tips;
    @BindView(R.id.tv_name) TextView name;
    @BindView(R.id.mail_address_phone) EditText phone;
    @BindView(R.id.mail_address_detail) EditText detail;
    @BindView(R.id.tv_dwbh)
    TextView tvDwbh;
    @BindView(R.id.tv_dwmc)
    TextView tvDwmc;
    @BindView(R.id.tv_sqmc)
    TextView tvSqmc;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Raw address rows from shopAddressQuery, read as F001 id, F002 name, F003 phone and F004
     * detail. It stays null until a fetch returns rows, and changeAddress uses that null to decide
     * whether to fetch again.
     */
    List<Map<String, String>> shopAddressList;

    /**
     * Id of the address currently shown in the fields, cached as F001 on save. It starts empty, so
     * a save made before any address is known caches an empty id.
     */
    String addressId = "";
    /**
     * Card data the mail request needs. It is first taken from the launching intent, then replaced
     * by the parsed statisticsInfo once the BUS0506 query succeeds.
     */
    CardMail cardMail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_address);
        ButterKnife.bind(this);

        toolbarTitle.setText("邮寄申请");
        cardMail = (CardMail) getIntent().getSerializableExtra("cardMail");
        // initParam runs before loadData, and both set the name field synchronously, so a cached
        // contact name is at once overwritten by the logged-in user's name. With no cache, the
        // later address fetch can overwrite it again with F002.
        initParam();

        loadData();

        initListener();
    }

    private void initListener() {
        // Tapping the multi-state view retries the card query; refreshError is what switches the
        // view into its error states.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        User user = SPUtils.getInstance(this).getUser();
        name.setText(user.getName());
        App.getInstance().rsApiWrapper.queryShebaoCard(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), "BUS0506")

                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在查询进度...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);

                        // The card fields come from statisticsInfo, not from the data rows.
                        cardMail = CardMail.parse(publicsResponse.statisticsInfo);

                        tvDwbh.setText(cardMail.dwbh);
                        tvDwmc.setText(cardMail.dwmc);
                        tvSqmc.setText(cardMail.sqmc);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressHUD.dismiss();
                        refreshError(e);
                    }
                });
    }

    private void initParam()
    {
        // A cached address wins. Only when none is cached does it fetch, with isChange false so
        // that a default row is filled in.
        ShopAddress shopAddress = SPUtils.getInstance(this).getShopAddress();
        if (shopAddress == null) {
            loadAddress(false);

        } else {
            this.addressId = shopAddress.addressId;
            this.name.setText(shopAddress.name);
            this.phone.setText(shopAddress.phone);
            this.detail.setText(shopAddress.detail);
        }
    }

    /**
     * 加载收货地址
     */
    private void loadAddress(final boolean isChange) {
        // With isChange false the fields get a default row; with true, change() runs once the rows
        // have arrived.
        App.getInstance().rsApiWrapper.shopAddressQuery(App.getInstance().user.getUserid())
                .subscribe(new BaseSubscriber<PublicsResponse>(this){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在加载中...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        CardJinduMailAddressActivity.this.kProgressHUD.dismiss();
                        // A null or empty result leaves shopAddressList null, so the next change
                        // tap fetches again.
                        if(publicsResponse.data==null||publicsResponse.data.isEmpty()){
                            // 没有数据,不做任何处理
                        }else{

                            // Keeps the rows for later lookups by changeAddress and
                            // onActivityResult.
                            shopAddressList = new ArrayList<>(publicsResponse.data);
                            if (!isChange) {

                                // Starts from the first row, then takes the first row whose F005
                                // is "1". For example, rows with F005 values "0", "1", "1" select
                                // the second row.
                                Map<String, String> shopAddress = publicsResponse.data.get(0);
                                for (Map<String, String> map : publicsResponse.data) {

                                    if ("1".equals(map.get("F005"))) {
                                        shopAddress = map;
                                        break;
                                    }
                                }

                                addressId = shopAddress.get("F001");
                                name.setText(shopAddress.get("F002"));
                                phone.setText(shopAddress.get("F003"));
                                detail.setText(shopAddress.get("F004"));

                            } else { // 执行 change 操作

                                change();
                            }
                        }
                    }
                });
    }

    /**
     * 通知界面刷新
     */
    private <E extends  Throwable>void refreshError(E e)
    {
        // IO failures use state 1, with a timeout message only for SocketTimeoutException.
        // ApiException uses state 2 with its message in item_one. Anything else uses state -1 with
        // the message in item_two.
        if(e instanceof  IOException)
        {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if( e instanceof SocketTimeoutException)
            {
                multiStateView.setText(R.id.item_one,"连接服务器超时!");
            }
        }else if(e instanceof ApiException)
        {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one,e.getMessage());
        }
        else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two,e.getMessage());
        }
    }

    @OnClick(R.id.mail_address_change)
    void changeAddress() {
        // A null list means no rows have been loaded yet, so it fetches with isChange true and
        // change() follows the load. Otherwise it reuses the list already held.
        if (shopAddressList == null) {
            loadAddress(true);
        } else {

            change();
        }
    }

    private void change() {
        // With fewer than two rows there is nothing to switch to, since a single address is
        // already the one shown.
        if (shopAddressList.size() < 2) {
            toast("无可用的收货地址！");
            return;
        }

        Intent intent = new Intent(this, AuthAddressChangeActivity.class);
        // Passes the current id to the picker; the reply comes back to onActivityResult under
        // request code 123.
        intent.putExtra("addressId", addressId);
        this.startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 432 for request 123 is handled; any other result leaves the fields
        // unchanged.
        if (requestCode == 123 && resultCode == 432) {

            String addressId = data.getStringExtra("addressId");
            // An empty id, or one not found in shopAddressList, keeps the current address.
            // Otherwise the first row whose F001 matches is applied.
            if (!TextUtils.isEmpty(addressId)) {

                for (Map<String, String> map : shopAddressList) {

                    if (addressId.equals(map.get("F001"))) {

                        this.addressId = addressId;
                        name.setText(map.get("F002"));
                        phone.setText(map.get("F003"));
                        detail.setText(map.get("F004"));
                        break;
                    }
                }
            }
        }
    }

    @OnClick(R.id.mail_address_save)
    void saveAddress() {
        // 名字
        String inputName = name.getText().toString().trim();
        // Fields are checked in the order name, phone, detail after trimming, and the first empty
        // one stops the save with a single toast.
        if (TextUtils.isEmpty(inputName)) {
            toast("联系人不能为空！");
            return;
        }

        // 联系方式
        String inputPhone = phone.getText().toString().trim();
        if (TextUtils.isEmpty(inputPhone)) {
            toast("联系电话不能为空！");
            return;
        }

        // 详细地址
        String inputDetail = detail.getText().toString().trim();
        if (TextUtils.isEmpty(inputDetail)) {
            toast("联系地址不能为空！");
            return;
        }

        // The address is cached before the request is sent, so it is kept even when the request
        // fails. The keys follow the F001 to F004 layout of the server rows.
        Map<String, String> shopAddress = new HashMap<>();
        shopAddress.put("F002", inputName);
        shopAddress.put("F003", inputPhone);
        shopAddress.put("F004", inputDetail);
        shopAddress.put("F001", addressId);

        SPUtils.getInstance(this).saveShopAddress(shopAddress);


        User user = SPUtils.getInstance(this).getUser();
        // Combines the cardMail fields with the user's name and id and the entered contact
        // details. cardMail must already be set, either from the intent or from the query.
        App.getInstance().rsApiWrapper.cardMail(cardMail.xzqhm, cardMail.jbjg, cardMail.pch, cardMail.zxwz, user.getName(), user.getId(),
                cardMail.ybkh, inputName, inputPhone, inputDetail, cardMail.dwbh, cardMail.dwmc, cardMail.sqmc)
                .subscribe(new BaseSubscriber<PublicsResponse>(this){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CardJinduMailAddressActivity.this.kProgressHUD.show();
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        CardJinduMailAddressActivity.this.kProgressHUD.dismiss();
                        // Shows the first row's F001 as a toast when rows exist; any successful
                        // response then closes the screen.
                        if (response.data != null && !response.data.isEmpty()) {
                            CardJinduMailAddressActivity.this.toast(response.data.get(0).get("F001"));
                        }

                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CardJinduMailAddressActivity.this.kProgressHUD.dismiss();
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        back();
    }
}
