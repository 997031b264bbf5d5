/*
 * Loads the signed-in user's card record from rsApiWrapper into a form, lets the user pick two
 * three-level regions, and submits the phone number, both region code paths and their detail text.
 * The dq and yj picker callbacks write the shared fields jtdz and yjdz, and submit reads them.
 * Views must be bound in onCreate before init and loadData touch them. Load failures go to
 * refreshError, which switches the MultiStateView between states, and tapping that view calls
 * loadData again.
 */
package com.selvelio.rsapp_android.activity.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class CardBukaActivity extends BaseActivity {


    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_id)
    TextView cardId;
    @BindView(R.id.card_date)
    TextView cardDate;
    @BindView(R.id.card_sex)
    TextView cardSex;
    @BindView(R.id.card_mz)
    TextView cardMz;
    @BindView(R.id.card_phone)
    EditText cardPhone;
    @BindView(R.id.card_dq)
    TextView cardDq;
    @BindView(R.id.card_dq_detail)
    EditText cardDqDetail;
    @BindView(R.id.card_yj_adress)
    TextView cardYjAdress;
    @BindView(R.id.card_yj_detail)
    EditText cardYjDetail;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * These start empty and only the dq and yj picker callbacks fill them, so submit still rejects
     * the form even when loadData has written address text into cardDq or cardYjAdress.
     */
    String jtdz = "";
    String yjdz = "";
    /**
     * Both stay 0, sexID set explicitly and minzuID through Java's int default, unless loadData
     * finds a non-empty F004 or F005.
     */
    int sexID = 0;
    int minzuID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_buka);
        // Binding must come before init and loadData, because both write to the bound fields,
        // which are null until this runs.
        ButterKnife.bind(this);
        toolbarTitle.setText("补卡申请");
        init();
        loadData();
        initListener();
    }


    @OnClick(R.id.dq_container)
    void dq() {
        // The three indices walk the nested App lists: level 2 is indexed by options1, then
        // option2, and level 3 by all three. For example, picking (1,2,0) shows "A,B,C", built
        // from getPickerViewText joined with commas.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String sex = App.getInstance().options1Items.get(options1).getPickerViewText() +","+
                        App.getInstance().options2Items.get(options1).get(option2).getPickerViewText()+","+
                        App.getInstance().options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                cardDq.setText(sex);
                // Same indices but joined with '|' using each item's code, giving e.g.
                // "codeA|codeB|codeC". submit sends this value, not the visible text.
                jtdz = App.getInstance().options1Items.get(options1).code+"|"+
                        App.getInstance().options2Items.get(options1).get(option2).code+"|"+
                        App.getInstance().options3Items.get(options1).get(option2).get(options3).code;
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(App.getInstance().options1Items, App.getInstance().options2Items, App.getInstance().options3Items);
        // The picker reopens on the first entry of each level every time; it does not restore the
        // last selection.
        pvOptions.setSelectOptions(0,0,0);
        pvOptions.show();
    }
    @OnClick(R.id.yj_container)
    void yj() {
        // Mirrors dq over the same App lists, but writes cardYjAdress and yjdz instead.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String sex = App.getInstance().options1Items.get(options1).getPickerViewText() +","+
                        App.getInstance().options2Items.get(options1).get(option2).getPickerViewText()+","+
                        App.getInstance().options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                cardYjAdress.setText(sex);
                yjdz = App.getInstance().options1Items.get(options1).code+"|"+
                        App.getInstance().options2Items.get(options1).get(option2).code+"|"+
                        App.getInstance().options3Items.get(options1).get(option2).get(options3).code;
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(App.getInstance().options1Items, App.getInstance().options2Items, App.getInstance().options3Items);
        pvOptions.setSelectOptions(0,0,0);
        pvOptions.show();
    }



    @OnClick(R.id.card_submit)
    void submit(){
        // Checks run in order: phone, then jtdz, then yjdz. The first empty one shows its toast
        // and returns without sending.
        String phone = cardPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            TipUtils.toast(this,"联系电话不能为空!");
            return;
        }
        if(TextUtils.isEmpty(jtdz)){
            TipUtils.toast(this,"家庭住址不能为空!");
            return;
        }
        if(TextUtils.isEmpty(yjdz)){
            TipUtils.toast(this,"邮寄地址不能为空!");
            return;
        }
        // The user comes from SPUtils here, as in loadData, while init reads
        // App.getInstance().user.
        User user = SPUtils.getInstance(this).getUser();
        // Each region code path gets '|' and the trimmed detail text, e.g. "c1|c2|c3|Room 5". An
        // empty detail still leaves the trailing '|'.
        App.getInstance().rsApiWrapper.queryShebaoCardSubmit(user.getPersonid(),user.getId(),user.getName(),
                user.getCardid(), phone,jtdz+"|"+cardDqDetail.getText().toString().trim(),
                yjdz+"|"+cardYjDetail.getText().toString().trim())
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在提交...");
                    }

                    @Override
                    public void _onNext(PublicsResponse response) {
                        super._onNext(response);
                        tip(response.serviceInfo.serviceMsg);
                        // The server's serviceMsg is shown before the screen closes, so no new
                        // load follows a successful submit.
                        CardBukaActivity.this.finish();
                    }
                });
    }

    private void initListener() {
        // Tapping the state view, for example after a load error, retries the whole load.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void refreshError(Throwable e) {
        // SocketTimeoutException is an IOException, so it is tested inside this branch. Other IO
        // errors get the error state without setting a message.
        if (e instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (e instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (e instanceof ApiException) {
            // Errors reported by the API show the empty state with the exception's message in
            // item_one.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, e.getMessage());
        } else {
            // Any other throwable shows the unknown state, with its message in item_two.
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, e.getMessage());
        }
    }

    private void loadData(){
        User user = SPUtils.getInstance(this).getUser();
        // Only the first row of response.data is read. Its F-keyed values fill the form.
        App.getInstance().rsApiWrapper.queryShebaoCard(user.getPersonid(),user.getId(),user.getName(),
                   user.getCardid(),"BUS0504")
                            .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                                @Override
                                public void onSubscribe(Disposable d) {
                                    super.onSubscribe(d);
                                    show();
                                }

                                @Override
                                public void _onNext(final PublicsResponse response) {
                                    super._onNext(response);
                                    // View updates are posted to the UI thread, because _onNext is
                                    // not assumed to run there.
                                    CardBukaActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The content state is set only when F002 is
                                            // non-empty; otherwise the state view keeps whatever
                                            // state it had.
                                            if (!TextUtils.isEmpty(response.data.get(0).get("F002"))) {
                                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                            }
                                            cardId.setText(response.data.get(0).get("F002"));
                                            cardName.setText(response.data.get(0).get("F001"));
                                            cardSex.setText(response.data.get(0).get("F004ZH"));
                                            cardMz.setText(response.data.get(0).get("F005ZH"));
                                            cardDate.setText(response.data.get(0).get("F003"));
                                            cardDq.setText(response.data.get(0).get("F007"));
                                            cardYjAdress.setText(response.data.get(0).get("F008"));
                                            cardPhone.setText(response.data.get(0).get("F006"));
                                            // F004 and F005 are parsed only when present; when
                                            // present they must be integer strings.
                                            if (!TextUtils.isEmpty(response.data.get(0).get("F004"))) {
                                                sexID = Integer.parseInt(response.data.get(0).get("F004"));
                                            }
                                            if (!TextUtils.isEmpty(response.data.get(0).get("F005"))) {
                                                minzuID = Integer.parseInt(response.data.get(0).get("F005"));
                                            }
                                        }
                                    });
                                }

                        @Override
                        public void onError(Throwable e) {
                            // Dismisses the progress HUD directly instead of calling super, then
                            // maps the error to a view state.
                            progressHUD.dismiss();
                            CardBukaActivity.this.refreshError(e);
                        }
                     });
    }

    /**
     * Fills name and id from the in-memory user right away. loadData later overwrites them with
     * F001 and F002.
     */
    private void init() {
        User user = App.getInstance().user;
        cardName.setText(user.getName());
        cardId.setText(user.getCardid());
    }


    @OnClick(R.id.toolbar_back)
    void back(){
        finish();
    }

    /**
     * System back goes through the same path as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        back();
    }
}
