/*
 * Shows and edits the contact name, phone and address used for authentication, prefilling them
 * from a locally saved address or, if none is saved, from the server's address list. On start it
 * also fills the tip text from the shared auth parameters, which are fetched once and then cached
 * on the App instance. The change-address toolbar action loads the address list if needed, then
 * opens AuthAddressChangeActivity for a result, and the returned id is looked up in
 * shopAddressList to refill the fields. Saving checks that all three fields are non-blank, stores
 * them with addressId through SPUtils and moves on to ShiYeAuthActivity.
 */
package com.selvelio.rsapp_android.activity.garrador;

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

import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.renzheng.ShiYeAuthActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.garrador.AuthParam;
import com.selvelio.rsapp_android.bean.response.DataResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.ShopAddress;
import com.selvelio.rsapp_android.utils.SPUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthAddressActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_cancel)
    TextView toolbarCancel;
    @BindView(R.id.auth_address_tips)
    TextView tips;
    @BindView(R.id.auth_address_name)
    EditText name;
    @BindView(R.id.auth_address_phone)
    EditText phone;
    @BindView(R.id.auth_address_detail)
    EditText detail;
    /**
     * Starts empty, so a save before any address is loaded stores an empty F001 rather than null.
     */
    String addressId = "";
    /**
     * Stays null until a server query returns a non-empty list; changeAddress treats null as not
     * fetched yet, and onActivityResult searches it for the picked id.
     */
    List<Map<String, String>> shopAddressList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_address);
        ButterKnife.bind(this);
        toolbarCancel.setText("更换地址");
        toolbarCancel.setVisibility(View.VISIBLE);
        toolbarTitle.setText("联系地址");
        initParam();
    }

    private void initParam() {
        // Auth params are requested only while the App-wide cache is empty; later visits read the
        // cached addressAbout directly in the else branch.
        if (App.getInstance().authParam == null) {
            App.getInstance().rsApiWrapper.authParamQuery()
                    .subscribe(new BaseSubscriber<DataResponse>(this) {
                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            show("正在加载中...");
                        }

                        @Override
                        public void _onNext(DataResponse data) {
                            super._onNext(data);
                            kProgressHUD.dismiss();
                            App.getInstance().authParam = AuthParam.from(data.data);
                            tips.setText(App.getInstance().authParam.addressAbout);
                        }
                    });
        } else {
            tips.setText(App.getInstance().authParam.addressAbout);
        }
        // A locally saved address wins over the server list, and the list is fetched here only
        // when nothing was saved, so shopAddressList can still be null after this.
        ShopAddress saddr = SPUtils.getInstance(this).getShopAddress();
        if (saddr == null) {
            loadAddress(false);
        } else {
            addressId = saddr.addressId;
            name.setText(saddr.name);
            phone.setText(saddr.phone);
            detail.setText(saddr.detail);
        }
    }

    /**
     * With isChanged false the default address fills the fields; with true the fields are left
     * alone and the picker is opened once the list arrives.
     */
    private void loadAddress(boolean isChanged) {
        App.getInstance().rsApiWrapper.shopAddressQuery(App.getInstance().user.getUserid())
                .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在加载中...");
                    }

                    @Override
                    public void _onNext(PublicsResponse data) {
                        super._onNext(data);
                        kProgressHUD.dismiss();
                        // A missing or empty list leaves shopAddressList null and the fields
                        // untouched, so the next change-address tap queries again.
                        if (data.data != null && !data.data.isEmpty()) {
                            shopAddressList = new ArrayList<>(data.data);
                            if (!isChanged) {
                                // prefer the address flagged as default (F005 == "1"), else the first one
                                Map<String, String> map = data.data.get(0);
                                for (Map<String, String> bean : data.data) {
                                    if ("1".equals(bean.get("F005"))) {
                                        map = bean;
                                        break;
                                    }
                                }
                                // F001 is kept as the id and F002, F003 and F004 fill name, phone
                                // and detail; saveAddress writes the edited values back under the
                                // same keys.
                                addressId = map.get("F001");
                                name.setText(map.get("F002"));
                                phone.setText(map.get("F003"));
                                detail.setText(map.get("F004"));
                            } else {
                                change();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.toolbar_cancel)
    void changeAddress() {
        // The list is absent when a saved address skipped the query in initParam;
        // loadAddress(true) then calls change itself when the data arrives.
        if (shopAddressList == null) {
            loadAddress(true);
        } else {
            change();
        }
    }

    private void change() {
        // Two or more entries are needed to have something to switch to; with exactly one address
        // the user gets a toast and no picker.
        if (shopAddressList.size() < 2) {
            toast("无可用的收货地址！");
            return;
        }
        Intent intent = new Intent(this, AuthAddressChangeActivity.class);
        intent.putExtra("addressId", addressId);
        // 234 must match the request code tested in onActivityResult.
        startActivityForResult(intent, 234);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 432 is the result code AuthAddressChangeActivity sets when a row is checked; a plain
        // back press from the picker returns a different code, leaving the fields unchanged.
        if (requestCode == 234 && resultCode == 432) {
            String _aid = data.getStringExtra("addressId");
            if (TextUtils.isEmpty(_aid))
                return;
            // The list is non-null here because the picker is only opened from change, which needs
            // it; an id not found in it is ignored.
            for (Map<String, String> bean : shopAddressList) {
                if (_aid.equals(bean.get("F001"))) {
                    addressId = _aid;
                    name.setText(bean.get("F002"));
                    phone.setText(bean.get("F003"));
                    detail.setText(bean.get("F004"));
                    break;
                }
            }
        }
    }

    @OnClick(R.id.auth_address_save)
    void saveAddress() {
        String _name = name.getText().toString().trim();
        if (TextUtils.isEmpty(_name)) {
            toast("联系人不能为空！");
            return;
        }
        String _phone = phone.getText().toString().trim();
        if (TextUtils.isEmpty(_phone)) {
            toast("联系电话不能为空！");
            return;
        }
        String _detail = detail.getText().toString().trim();
        if (TextUtils.isEmpty(_detail)) {
            toast("联系地址不能为空！");
            return;
        }
        // Keyed like the server rows, F001 to F004, with addressId from whichever address was last
        // loaded or picked, even if the text fields were edited by hand.
        Map<String, String> saddr = new HashMap<>();
        saddr.put("F002", _name);
        saddr.put("F003", _phone);
        saddr.put("F004", _detail);
        saddr.put("F001", addressId);
        SPUtils.getInstance(this).saveShopAddress(saddr);
        // Finishing removes this screen from the back stack, so backing out of ShiYeAuthActivity
        // does not return here.
        startActivity(new Intent(this, ShiYeAuthActivity.class));
        finish();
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
