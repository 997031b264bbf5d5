/*
 * Form for creating or editing one shipping address. ShopAddressActivity opens it with a Bundle
 * under "shop_address_add" whose "type" picks the mode. In update mode the passed ShopAddress
 * fills the id, name, phone and detail fields; in add mode the id stays empty. The region picker
 * reads the three-level lists held in App, and the third-level list it lands on becomes the
 * one-level list for the street picker. addSave checks the required fields, sends everything
 * through shopAddressUpdate, and sets a result and finishes on success.
 */
package com.selvelio.rsapp_android.activity.me.shopaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.citys.JsonBean;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.ShopAddress;
import com.selvelio.rsapp_android.bean.user.User;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * <p>
 * desc：购物地址添加修改界面
 * <p>
 */
public class ShopAddressAddActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    RelativeLayout back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.shop_address_add_id)
    EditText id;
    @BindView(R.id.shop_address_add_name)
    EditText name;
    @BindView(R.id.shop_address_add_phone)
    EditText phone;
    @BindView(R.id.shop_address_add_locate)
    TextView locate;
    @BindView(R.id.shop_address_add_street)
    TextView street;
    @BindView(R.id.shop_address_add_citycode)
    EditText code;
    @BindView(R.id.shop_address_add_detail)
    EditText detail;

    /**
     * Holds the third-level entries under the last region chosen. It stays empty until locate()
     * completes, which keeps street() from opening.
     */
    ArrayList<JsonBean.Item> data;
    /**
     * Holds the code of the chosen third-level region; it is empty until a region is picked.
     */
    String locateId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        data = new ArrayList<>();
        locateId = "";

        setContentView(R.layout.activity_shop_address_add);
        ButterKnife.bind(this);
        toolbarTitle.setText("新增收货地址");

        //数据
        Bundle bundle =  getIntent().getBundleExtra("shop_address_add");
        // The caller must always supply this Bundle, since it is read without a null check. Only
        // the exact type "update" switches to edit mode; "add" or any other value leaves the form
        // blank with the add title.
        if ("update".equals(bundle.getString("type"))){
            ShopAddress addres = (ShopAddress)bundle.getSerializable("item");
            toolbarTitle.setText("更新收货地址");
            loadData(addres);
        }
    }

    /**
     * Copies the editable fields only, leaving region and street empty. The address id goes into
     * the id field, which addSave reads back and sends as the address id.
     */
    private void loadData(ShopAddress addres) {
        id.setText(addres.addressId);
        name.setText(addres.name);
        phone.setText(addres.phone);
        detail.setText(addres.detail);
    }

    @OnClick(R.id.shop_address_add_locate)
    public void locate(){
        // The picker reports one index per level, and the text joins the three names with commas.
        // For example, indices 0, 2, 1 read options1Items[0], options2Items[0][2] and
        // options3Items[0][2][1].
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ShopAddressAddActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = App.getInstance().options1Items.get(options1).getPickerViewText()
                        + "," + App.getInstance().options2Items.get(options1).get(option2).getPickerViewText()
                        + "," + App.getInstance().options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                // Keeps the whole third-level list under the chosen second level so street() can
                // offer it as a one-level picker.
                data = App.getInstance().options3Items.get(options1).get(option2);

                locate.setText(tx);//赋值
                // Only the third level's code is kept; the first two levels add text only.
                locateId = App.getInstance().options3Items.get(options1).get(option2).get(options3).code;
            }
        })
                .setCancelText("取消")
                .setSubmitText("确认")
                .build();
        pvOptions.setPicker(App.getInstance().options1Items, App.getInstance().options2Items, App.getInstance().options3Items);//三级选择器
        // The picker always opens on the first entry of each level, not on the previous choice.
        pvOptions.setSelectOptions(0, 0,0);
        pvOptions.show();
    }
    @OnClick(R.id.shop_address_add_street)
    public void street(){
        // Until a region has been chosen, data is empty and tapping the street field does nothing.
        if (!data.isEmpty()){
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(ShopAddressAddActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = data.get(options1).name;
                    // With a one-level picker only options1 is used, as an index into data; the
                    // chosen name is shown in the field.
                    street.setText(tx);//赋值
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确认")
                    .build();

            pvOptions.setPicker(data);//一级选择器
            pvOptions.setSelectOptions(0);
            pvOptions.show();
        }

    }

    //保存
    @OnClick(R.id.shop_address_save)
    public void addSave(){

        // The id is taken untrimmed and not checked, so it is empty in add mode.
        String addId = id.getText().toString();
        String addName = name.getText().toString().trim();
        // Name and phone are trimmed before the empty check, so input made only of whitespace is
        // rejected.
        if (TextUtils.isEmpty(addName)){
            toast("收货人不能为空！");
            return;
        }
        String addPhone = phone.getText().toString().trim();
        if (TextUtils.isEmpty(addPhone)){
            toast("手机号码不能为空！");
            return;
        }
        // Removes every space, not just those at the ends, so " Road 5 " becomes "Road5". Tabs and
        // newlines are kept.
        String addDetail = detail.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(addDetail)){
            toast("详细地址不能为空！");
            return;
        }

        User user = App.getInstance().user;
        // Add and edit share shopAddressUpdate. The last argument, which changeCheck sends as "1"
        // or "0", is passed empty here. The picked region and street lead the address sent.
        App.getInstance()
                .rsApiWrapper
                .shopAddressUpdate(user.getUserid(), addId, addName, addPhone,
                        locate.getText().toString() + street.getText().toString() + addDetail, "")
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

                        // Result code 12 is set, but ShopAddressActivity decides to reload from
                        // its request code alone.
                        setResult(12, new Intent(ShopAddressAddActivity.this, ShopAddressActivity.class));
                        toast("保存成功！");
                        finish();
                    }
                });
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
