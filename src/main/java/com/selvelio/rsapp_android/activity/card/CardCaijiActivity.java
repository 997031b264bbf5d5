/*
 * Runs a three-step form that collects one person's details and three photos and submits them in a
 * single request. On create, loadData queries the person's existing record and fills step-one and
 * step-two views, while initView seeds the shared param map with the user's identity and an entry
 * for every other key. The Next buttons in next() advance only after parseOneData or parseTwoData
 * validate that step and copy its views and picker codes into param. Each photo picked in step
 * three is uploaded at once by updateCard, which keeps the returned address in url1, url2 or url3;
 * Submit copies those into param and sends everything through updateAll. The state field records
 * which request failed last, so a tap on the error view reruns that request.
 */
package com.selvelio.rsapp_android.activity.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kennyc.view.MultiStateView;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.ActionSheetDelegate;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.card.CardPerson;
import com.selvelio.rsapp_android.bean.response.ParamResponse;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.view.BounceScrollView;
import com.selvelio.rsapp_android.view.MultiRadioGroup;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * All form data lives in fields shared by the handlers: the bound views, the param map sent on
 * submit, the code fields set by pickers and the three upload addresses.
 */
public class CardCaijiActivity extends BaseActivity {

    @BindView(R.id.cjName)
    TextView cjName;
    @BindView(R.id.cjSex)
    TextView cjSex;
    @BindView(R.id.cjMinzu)
    TextView cjMinzu;
    @BindView(R.id.cjIdType)
    TextView cjIdType;
    @BindView(R.id.cjCountry)
    TextView cjCountry;
    @BindView(R.id.cjBirthday)
    TextView cjBirthday;
    @BindView(R.id.cjDeadDate)
    TextView cjDeadDate;
    @BindView(R.id.cjPersonType)
    TextView cjPersonType;
    @BindView(R.id.cjPersionState)
    TextView cjPersionState;
    @BindView(R.id.et_shebaoNum)
    EditText etShebaoNum;
    @BindView(R.id.et_guhua)
    EditText etGuhua;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cjPersionXz)
    TextView cjPersionXz;
    @BindView(R.id.cjPersionDz)
    TextView cjPersionDz;
    @BindView(R.id.et_companyName)
    EditText etCompanyName;
    @BindView(R.id.et_companyNum)
    EditText etCompanyNum;
    @BindView(R.id.et_companyAddress)
    EditText etCompanyAddress;
    @BindView(R.id.cjLocationAdress)
    TextView cjLocationAdress;
    @BindView(R.id.et_yzbm)
    EditText etYzbm;
    @BindView(R.id.cjAddress)
    TextView cjAddress;
    @BindView(R.id.rbForver)
    CheckBox rbForver;

    //第二步监护人信息
    @BindView(R.id.et_JhName)
    EditText etJhName;
    @BindView(R.id.cjRelation)
    TextView cjRelation;
    @BindView(R.id.et_jhPhone)
    EditText etJhPhone;
    @BindView(R.id.et_jhID)
    EditText etJhID;
    //第二步 代理人信息
    @BindView(R.id.et_dlPhone)
    EditText etDlPhone;
    @BindView(R.id.et_dlName)
    EditText etDlName;
    @BindView(R.id.et_dlID)
    EditText etDlID;
    @BindView(R.id.cjdlRelation)
    TextView cjdlRelation;


    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.mulRaido)
    MultiRadioGroup mulRaido;
    @BindView(R.id.scrollview)
    BounceScrollView scrollview;
    @BindView(R.id.one_container)
    LinearLayout oneContainer;
    @BindView(R.id.two_container)
    LinearLayout twoContainer;
    @BindView(R.id.three_container)
    LinearLayout threeContainer;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.iv_id_top)
    ImageView ivIdTop;
    @BindView(R.id.iv_id_down)
    ImageView ivIdDown;
    @BindView(R.id.agree)
    CheckBox agree;
    @BindView(R.id.rbGuHua)
    RadioButton rbGuHua;
    @BindView(R.id.rbPhone)
    RadioButton rbPhone;
    /**
     * Set once in onCreate and passed as the crop output size to all three photo pickers, together
     * with the 16:10 crop ratio.
     */
    int cropWidth, cropHeight;

    /**
     * LinkedHashMap keeps keys in the order initView first put them, and a later put on an
     * existing key replaces the value without moving the key. So the submitted map always has the
     * same key order, whatever order the steps fill it in.
     */
    Map<String, String> param = new LinkedHashMap<>();

    /**
     * Passed to ImagePicker.start so that onActivityResult can tell which of the three image views
     * a picked photo belongs to.
     */
    private int REQUEST_CODE_I = 10000;
    private int REQUEST_CODE_II = 10001;
    private int REQUEST_CODE_III = 10002;

    /**
     * Names the request that failed last so the error-view tap can rerun it. PIC1 to PIC3 are also
     * the status values updateCard takes, which lets the retry switch pass state straight through.
     */
    int state = INITDATA;
    public static final int INITDATA = 0;
    public static final int PIC1 = 1;
    public static final int PIC2 = 2;
    public static final int PIC3 = 3;
    public static final int UPDATEALL = 4;

    /**
     * Each stays empty until its photo uploads successfully, and is emptied again when that upload
     * fails. Submit refuses to run while any is empty, and updateAll copies them into mgzp, sfz_a
     * and sfz_b.
     */
    String url1 = "";
    String url2 = "";
    String url3 = "";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Codes that go into param, set when the matching picker is used. loadData fills the visible
     * text, and the sex and ethnicity codes with it.
     */
    String cjPersonTypeID = "";
    String cjPersionStateID = "";
    String cjPersionXzID = "";
    String cjRelationID = "";
    String cjdlRelationID = "";
    String cjSexID = "";
    String cjCountryID = "";
    String cjMinzuID = "";
    String cjIdTypeID = "";
    @BindView(R.id.cjLocationAdressDetail)
    EditText cjLocationAdressDetail;
    @BindView(R.id.card_bg_2)
    RelativeLayout cardBg2;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.card_container)
    RelativeLayout cardContainer;
    @BindView(R.id.et_idNum)
    EditText etIdNum;
    @BindView(R.id.cjAddress_container)
    RelativeLayout cjAddressContainer;
    @BindView(R.id.cjCountry_container)
    RelativeLayout cjCountryContainer;
    @BindView(R.id.cjDeadDate_container)
    RelativeLayout cjDeadDateContainer;
    @BindView(R.id.cjIdType_container)
    RelativeLayout cjIdTypeContainer;
    @BindView(R.id.cjMinzu_container)
    RelativeLayout cjMinzuContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_caiji);
        // Binding must come before anything that touches a view, including the crop sizes' users
        // and loadData's callbacks.
        ButterKnife.bind(this);

        // 640 by 400 is 1.6, the same as the 16:10 ratio each picker asks doCrop for, so the
        // requested output size does not distort the crop frame.
        cropWidth = DensityUtil.dip2px(this, 640);
        cropHeight = DensityUtil.dip2px(this, 400);

        // loadData writes only views and the sex, ethnicity and state code fields, never param.
        // Its result therefore cannot undo the entries initView seeds on the next line.
        loadData();
        initView();
        initListener();
    }

    private void initListener() {
        mulRaido.setOnCheckedChangeListener(new MultiRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MultiRadioGroup group, int checkedId) {

            }
        });
        // Tapping the error view clears it and reruns the request named by state. Only each
        // request's onError and an empty upload result assign state.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view goes back to content before the retry, so that the rerun request's own
                // callbacks decide which view state is shown last.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                switch (state) {
                    case INITDATA:
                        loadData();
                        break;
                    case PIC1:
                    case PIC2:
                    case PIC3:
                        updateCard(state);
                        break;
                    case UPDATEALL:
                        updateAll();
                        break;
                }
            }
        });
    }

    /**
     * Maps a failure to a view state. SocketTimeoutException is a subclass of IOException, so a
     * timeout takes the error view plus its own message, while other IO failures show the error
     * view with whatever text it already held. An ApiException shows the empty view with its
     * message, and anything else shows the unknown view with the message in item_two.
     */
    private void refreshError(Throwable e) {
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

    /**
     * Identity comes from App.getInstance().user here, while loadData reads the user from SPUtils.
     * Every other key is put with an empty value, so each key is present in param even if no step
     * ever fills it.
     */
    private void initView() {
        toolbarTitle.setText("社保卡信息采集");
        // The landline option starts checked, but neither radio button is read by parseOneData;
        // either phone field alone satisfies it.
        rbGuHua.setChecked(true);

        User user = App.getInstance().user;
        param.put("grbh", user.getUserid());
        param.put("sfzh", user.getId());
        param.put("xm", user.getName());
        param.put("sbkh", user.getCardid());
        param.put("xb", "");
        param.put("mz", "");
        param.put("zjlx", "");
        param.put("csrq", "");

        param.put("zjhm", "");
        param.put("yxjzrq", "");
        param.put("sfcqyx", "");
        param.put("gj", "");
        param.put("rylx", "");

        param.put("hkdd", "");
        param.put("txdd", "");
        param.put("yzbm", "");
        param.put("gddh", "");
        param.put("yddh", "");

        param.put("sbbm", "");
        param.put("ryzt", "");
        param.put("hkxx", "");

        param.put("szd", "");
        // TextUtils.isEmpty is true for both null and "", so a missing work id is sent as ""
        // rather than null.
        param.put("dwbh", TextUtils.isEmpty(user.getWorkid()) ? "" : user.getWorkid());
        param.put("dwmc", "");
        param.put("dwszxq", "");

        param.put("mgzp", "");

        param.put("zhrxm", "");
        param.put("jhgx", "");
        param.put("jhrlxdh", "");
        param.put("jhrsfzh", "");

        param.put("dlrxm", "");
        param.put("dlgx", "");
        param.put("dlrlxdh", "");
        param.put("dlrsfzh", "");

        param.put("sfz_a", "");
        param.put("sfz_b", "");

    }

    @OnClick({R.id.btnNext, R.id.btn2Next, R.id.btnSubmit})
    void next(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                if (!parseOneData()) return;
                oneContainer.setVisibility(View.GONE);
                twoContainer.setVisibility(View.VISIBLE);
                scrollview.smoothScrollTo(0, 0);
                break;
            case R.id.btn2Next:
                if (!parseTwoData()) return;
                twoContainer.setVisibility(View.GONE);
                threeContainer.setVisibility(View.VISIBLE);
                scrollview.scrollTo(0, 0);
                break;
            case R.id.btnSubmit:
                // An empty image view or address means that photo was never set, is not uploaded
                // yet or its upload failed.
                if (ivCard.getDrawable() == null || TextUtils.isEmpty(url1)) {
                    TipUtils.toast(this, "请选择上传免冠照片!");
                    return;
                }
                if (ivIdTop.getDrawable() == null || TextUtils.isEmpty(url2)) {
                    TipUtils.toast(this, "请选择上传身份证复印件正面!");
                    return;
                }

                if (ivIdDown.getDrawable() == null || TextUtils.isEmpty(url3)) {
                    TipUtils.toast(this, "请选择上传身份证复印件反面!");
                    return;
                }

                // The agreement box is checked last, so the user is told about missing photos
                // before being told about the agreement.
                if (agree.isChecked()) {
                    updateAll();
                } else {
                    TipUtils.toast(this, "请勾选已阅读协议!");
                }
                break;
        }
    }

    /**
     * Reads the bitmap back out of the image view that status names and uploads it. On success,
     * the first result row's F001 becomes the matching url. If the view has no drawable, it
     * returns without a request. It is called from onActivityResult once Glide has set the image,
     * and from the error-view retry.
     */
    private void updateCard(int status) {
        Bitmap bitmap = null;
        switch (status) {
            case PIC1:
                if (ivCard.getDrawable() == null) return;
                bitmap = ((BitmapDrawable) ivCard.getDrawable()).getBitmap();
                break;
            case PIC2:
                if (ivIdTop.getDrawable() == null) return;
                bitmap = ((BitmapDrawable) ivIdTop.getDrawable()).getBitmap();
                break;
            case PIC3:
                if (ivIdDown.getDrawable() == null) return;
                bitmap = ((BitmapDrawable) ivIdDown.getDrawable()).getBitmap();
                break;
        }
        App.getInstance().rsApiWrapper.publicsUpdateImage(bitmap).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                show("正在上传图片...");
            }

            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                if (publicsResponse.data.size() == 0) {
                    // The status is recorded so that a tap on the empty view uploads the same
                    // image again. The matching url keeps whatever value it had before.
                    state = status;
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                TipUtils.toast(CardCaijiActivity.this, publicsResponse.serviceInfo.serviceMsg);
                switch (status) {
                    case PIC1:
                        // Only the first row of the response is read; any further rows are
                        // ignored.
                        url1 = publicsResponse.data.get(0).get("F001");
                        break;
                    case PIC2:
                        url2 = publicsResponse.data.get(0).get("F001");
                        break;
                    case PIC3:
                        url3 = publicsResponse.data.get(0).get("F001");
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the address and the image are both cleared, so Submit stays blocked
                // until the photo is picked again. A tap on the error view does not retry this
                // upload while its image is cleared.
                state = status;
                progressHUD.dismiss();
                TipUtils.toast(CardCaijiActivity.this, e.getLocalizedMessage());
                switch (status) {
                    case PIC1:
                        url1 = "";
                        ivCard.setImageDrawable(null);
                        break;
                    case PIC2:
                        url2 = "";
                        ivIdTop.setImageDrawable(null);
                        break;
                    case PIC3:
                        url3 = "";
                        ivIdDown.setImageDrawable(null);
                        break;
                }
            }
        });
    }

    /**
     * The three addresses are copied in only here, because they exist only after the uploads
     * finish. param is otherwise left untouched, so a retry after a failure sends exactly the same
     * map. Success shows the server message and closes the screen.
     */
    private void updateAll() {
        param.put("mgzp", url1);
        param.put("sfz_a", url2);
        param.put("sfz_b", url3);

        App.getInstance().rsApiWrapper.businessQueryApi(param, "BUS0508").subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                show("正在提交资料...");
            }

            @Override
            public void onError(Throwable e) {
                progressHUD.dismiss();
                // Recording UPDATEALL before refreshError means a tap on whichever error view
                // appears resubmits the form.
                state = UPDATEALL;
                refreshError(e);
            }

            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                tip(publicsResponse.serviceInfo.serviceMsg);
                finish();
            }
        });
    }


    /**
     * Checks fields in a fixed order and stops at the first failure with its toast: birthday, at
     * least one phone, mailing address, postcode, document number, then end date. The end date is
     * needed only when the forever box is unchecked; with it checked, yxjzrq is sent empty. For
     * example, an empty mobile with a filled landline passes, and yddh is sent as "". Sex,
     * ethnicity, country and document type codes are copied without a check, so an unpicked one
     * goes out as "".
     */
    boolean parseOneData() {
        if (TextUtils.isEmpty(cjBirthday.getText())) {
            TipUtils.toast(this, "出生日期不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etGuhua.getText()) && TextUtils.isEmpty(etPhone.getText())) {
            TipUtils.toast(this, "至少选填一种联系方式");
            return false;
        }

        if (TextUtils.isEmpty(cjAddress.getText())) {
            TipUtils.toast(this, "通讯地址不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etYzbm.getText())) {
            TipUtils.toast(this, "邮政编码不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etIdNum.getText())) {
            TipUtils.toast(this, "证件号码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(cjDeadDate.getText()) && !rbForver.isChecked()) {
            TipUtils.toast(this, "截止日期不能为空");
            return false;
        }

        param.put("xb", cjSexID);
        param.put("mz", cjMinzuID);
        param.put("csrq", cjBirthday.getText().toString());


        param.put("gddh", etGuhua.getText().toString());
        param.put("yddh", etPhone.getText().toString());
        param.put("txdd", cjAddress.getText().toString());
        param.put("yzbm", etYzbm.getText().toString());

        param.put("gj", cjCountryID);
        param.put("zjlx", cjIdTypeID);
        param.put("zjhm", etIdNum.getText().toString());

        param.put("yxjzrq", cjDeadDate.getText().toString());
        // Concatenating the boolean with "" sends the literal text "true" or "false".
        param.put("sfcqyx", rbForver.isChecked() + "");

        return true;
    }

    /**
     * Requires all eight step-two fields, then requires the guardian's name, phone and ID only
     * when the age computed from the step-one birthday is below 18. For example, an age of 17
     * needs all three, while 18 needs none. Agent fields are never required. The location picker
     * and its detail field are not checked either.
     */
    boolean parseTwoData() {
        if (TextUtils.isEmpty(cjPersonType.getText())) {
            TipUtils.toast(this, "人员类型不能为空");
            return false;
        }

        if (TextUtils.isEmpty(cjPersionState.getText())) {
            TipUtils.toast(this, "人员状态不能为空");
            return false;
        }

        if (TextUtils.isEmpty(cjPersionXz.getText())) {
            TipUtils.toast(this, "户口性质不能为空");
            return false;
        }

        if (TextUtils.isEmpty(cjPersionDz.getText())) {
            TipUtils.toast(this, "户口地址不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etShebaoNum.getText())) {
            TipUtils.toast(this, "社保编号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etCompanyName.getText())) {
            TipUtils.toast(this, "单位名称不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etCompanyNum.getText())) {
            TipUtils.toast(this, "单位编号不能为空");
            return false;
        }

        if (TextUtils.isEmpty(etCompanyAddress.getText())) {
            TipUtils.toast(this, "单位所在县/区不能为空");
            return false;
        }

        try {
            // If getAge throws, the catch below only prints the trace, so the guardian checks are
            // skipped and the step still passes.
            int age = CommonUtils.getAge(cjBirthday.getText().toString());
            if(age < 18){
            if(TextUtils.isEmpty(etJhName.getText())){
                TipUtils.toast(this, "未成年,监护人姓名不能为空");
                return false;
            }
            if(TextUtils.isEmpty(etJhPhone.getText())){
                TipUtils.toast(this, "未成年,监护人联系电话不能为空");
                return false;
            }
            if(TextUtils.isEmpty(etJhID.getText())){
                TipUtils.toast(this, "未成年,监护人身份证号不能为空");
                return false;
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        param.put("rylx", cjPersonTypeID);
        param.put("ryzt", cjPersionStateID);
        param.put("hkxx", cjPersionXzID);
        param.put("hkdd", cjPersionDz.getText().toString());

        param.put("sbbm", etShebaoNum.getText().toString());
        // The picker text and the detail text are joined with no separator. For example, "A,B,C"
        // and "Room 5" give "A,B,CRoom 5".
        param.put("szd", cjLocationAdress.getText().toString() + cjLocationAdressDetail.getText().toString());
        param.put("dwmc", etCompanyName.getText().toString());
        param.put("dwszxq", etCompanyAddress.getText().toString());


        param.put("zhrxm", etJhName.getText().toString());
        param.put("jhgx", cjRelationID);
        param.put("jhrlxdh", etJhPhone.getText().toString());
        param.put("jhrsfzh", etJhID.getText().toString());

        param.put("dlrxm", etDlName.getText().toString());
        param.put("dlgx", cjdlRelationID);
        param.put("dlrlxdh", etDlPhone.getText().toString());
        param.put("dlrsfzh", etDlID.getText().toString());
        return true;
    }

    @OnClick(R.id.cjPersonType)
    void cjPersonType() {
        List personTypes = App.getInstance().paramArray("SBKXXCJ-RYLB");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjPersonType.setText(((ParamResponse.ParamItem) personTypes.get(options1)).F003);
                cjPersonTypeID = ((ParamResponse.ParamItem) personTypes.get(options1)).F005;
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(personTypes);
        pvOptions.show();
    }

    @OnClick(R.id.cjPersionState)
    void cjPersonState() {
        List personStates = App.getInstance().paramArray("JYZT");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjPersionState.setText(((ParamResponse.ParamItem) personStates.get(options1)).F003);
                cjPersionStateID = ((ParamResponse.ParamItem) personStates.get(options1)).F005;
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(personStates);
        pvOptions.show();
    }

    @OnClick(R.id.cjPersionXz)
    void cjPersionXz() {
        List residenceTypes = App.getInstance().paramArray("SBKXXCJ-HKXZ");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjPersionXz.setText(((ParamResponse.ParamItem) residenceTypes.get(options1)).F003);
                cjPersionXzID = ((ParamResponse.ParamItem) residenceTypes.get(options1)).F005;
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(residenceTypes);
        pvOptions.show();
    }

    @OnClick(R.id.cjPersionDz)
    void cjPersionDz() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String data = App.getInstance().options1Items.get(options1).getPickerViewText() +
                        "," + App.getInstance().options2Items.get(options1).get(option2).getPickerViewText() +
                        "," + App.getInstance().options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                cjPersionDz.setText(data);
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(App.getInstance().options1Items, App.getInstance().options2Items, App.getInstance().options3Items);
        // The picker opens at the first entry of each level every time, not at the previous
        // choice.
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }


    @OnClick(R.id.cjLocationAdress)
    void cjLocationAdress() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String data = App.getInstance().options1Items.get(options1).getPickerViewText() +
                        "," + App.getInstance().options2Items.get(options1).get(option2).getPickerViewText() +
                        "," + App.getInstance().options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                cjLocationAdress.setText(data);
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(App.getInstance().options1Items, App.getInstance().options2Items, App.getInstance().options3Items);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }


    @OnClick(R.id.cjRelation)
    void cjRelation() {
        List relations = App.getInstance().paramArray("GYGX");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjRelation.setText(((ParamResponse.ParamItem) relations.get(options1)).F003);
                cjRelationID = ((ParamResponse.ParamItem) relations.get(options1)).F005;
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(relations);
        pvOptions.show();
    }

    @OnClick(R.id.cjdlRelation)
    void cjdlRelation() {
        List dlRelations = App.getInstance().paramArray("GYGX");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjdlRelation.setText(((ParamResponse.ParamItem) dlRelations.get(options1)).F003);
                cjdlRelationID = ((ParamResponse.ParamItem) dlRelations.get(options1)).F005;
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(dlRelations);
        pvOptions.show();
    }

    @OnClick(R.id.cjSex)
    void cjSex() {
        List sexItems = App.getInstance().paramArray("SBKXXCJ-XB");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjSex.setText(((ParamResponse.ParamItem) sexItems.get(options1)).F003);
                cjSexID = ((ParamResponse.ParamItem) sexItems.get(options1)).F005;
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(sexItems);
        pvOptions.show();
    }

    @OnClick(R.id.cjBirthday)
    void cjBirthday() {
        TimePickerView pvOptions = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                cjBirthday.setText(CommonUtils.timeFormatY_M_D(date));
            }
        }).setSubmitText("确定").setCancelText("取消").setType(new boolean[]{true, true, true, false, false, false}).build();
        pvOptions.setDate(Calendar.getInstance());
        pvOptions.show();
    }

    @OnClick(R.id.cjAddress)
    void cjAddress() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String data = App.getInstance().options1Items.get(options1).getPickerViewText() +
                        "," + App.getInstance().options2Items.get(options1).get(option2).getPickerViewText() +
                        "," + App.getInstance().options3Items.get(options1).get(option2).get(options3).getPickerViewText();
                cjAddress.setText(data);
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        pvOptions.setPicker(App.getInstance().options1Items, App.getInstance().options2Items, App.getInstance().options3Items);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.show();
    }

    @OnClick(R.id.cjCountry)
    void cjCountry() {
        List country = App.getInstance().paramArray("SBKXXCJ-GJ");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjCountry.setText(((ParamResponse.ParamItem) country.get(options1)).F003);
                cjCountryID = (((ParamResponse.ParamItem) country.get(options1)).F005);
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(country);
        pvOptions.show();
    }

    @OnClick(R.id.cjMinzu)
    void cjMinzu() {
        List minzu = App.getInstance().paramArray("MZ");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjMinzu.setText(((ParamResponse.ParamItem) minzu.get(options1)).F003);
                cjMinzuID = (((ParamResponse.ParamItem) minzu.get(options1)).F005);
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(minzu);
        pvOptions.show();
    }

    @OnClick(R.id.cjIdType)
    void cjIdType() {
        List idTypes = App.getInstance().paramArray("SBKXXCJ-ZJLX");
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                cjIdType.setText(((ParamResponse.ParamItem) idTypes.get(options1)).F003);
                cjIdTypeID = (((ParamResponse.ParamItem) idTypes.get(options1)).F005);
            }
        }).setSubmitText("确定").setCancelText("取消").build();
        pvOptions.setPicker(idTypes);
        pvOptions.show();
    }

    @OnClick(R.id.cjDeadDate)
    void cjDeadDate() {

        TimePickerView pvOptions = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                cjDeadDate.setText(CommonUtils.timeFormatY_M_D(date));
            }
        }).setSubmitText("确定").setCancelText("取消").setType(new boolean[]{true, true, true, false, false, false}).build();
        pvOptions.setDate(Calendar.getInstance());
        pvOptions.show();

    }

    @OnClick(R.id.mianguan)
    void mianguan() {
        TipUtils.showActionSheet(this, "", "", items, new ActionSheetDelegate() {
            @Override
            public void onClick(int which) {
                // 0 = take a photo, anything else = pick from the gallery
                ImagePickType pickType = which == 0 ? ImagePickType.ONLY_CAMERA : ImagePickType.SINGLE;
                new ImagePicker()
                        .pickType(pickType)
                        .maxNum(9)
                        .needCamera(true)
                        .doCrop(16, 10, cropWidth, cropHeight)
                        .displayer(new GlideImagePickerDisplayer())
                        .start(CardCaijiActivity.this, REQUEST_CODE_I);
            }
        });

    }

    @OnClick(R.id.idtop)
    void idtop() {
        TipUtils.showActionSheet(this, "", "", items, new ActionSheetDelegate() {
            @Override
            public void onClick(int which) {
                ImagePickType pickType = which == 0 ? ImagePickType.IDCARD : ImagePickType.SINGLE;
                new ImagePicker()
                        .pickType(pickType)
                        .maxNum(9)
                        .needCamera(true)
                        .idTitle("请将身份证正面放入方框中")
                        .doCrop(16, 10, cropWidth, cropHeight)
                        .displayer(new GlideImagePickerDisplayer())
                        .start(CardCaijiActivity.this, REQUEST_CODE_II);
            }
        });

    }


    @OnClick(R.id.idbottom)
    void idbottom() {
        TipUtils.showActionSheet(this, "", "", items, new ActionSheetDelegate() {
            @Override
            public void onClick(int which) {
                ImagePickType pickType = which == 0 ? ImagePickType.IDCARD : ImagePickType.SINGLE;
                new ImagePicker()
                        .pickType(pickType)
                        .maxNum(9)
                        .needCamera(true)
                        .idTitle("请将身份证反面放入方框中")
                        .doCrop(16, 10, cropWidth, cropHeight)
                        .displayer(new GlideImagePickerDisplayer())
                        .start(CardCaijiActivity.this, REQUEST_CODE_III);
            }
        });

    }

    /**
     * Queries the person's record with the SPUtils user's ids and "BUS0507", then fills both steps
     * from the first row via CardPerson.parse. It also sets the sex, ethnicity and state codes, so
     * those fields pass validation without being picked again. The mailing address, postcode,
     * country and document type are not filled and must be entered.
     */
    private void loadData() {
        User user = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.queryShebaoCard(user.getPersonid(), user.getId(), user.getName(), user
                .getCardid(), "BUS0507").subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                show();
            }

            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                if (publicsResponse.data.size() == 0) {
                    // An empty result shows the empty view without changing state, so a tap on it
                    // reruns whichever request state last named.
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                final CardPerson cardPerson = CardPerson.parse(publicsResponse.data.get(0));
                // View writes are posted to the UI thread; if the callback is already on that
                // thread, Android runs the block at once.
                CardCaijiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etShebaoNum.setText(cardPerson.shebaoNum);
                        etIdNum.setText(cardPerson.id);
                        cjName.setText(cardPerson.name);
                        cjSex.setText(cardPerson.sexZh);
                        cjMinzu.setText(cardPerson.mzZh);
                        cjSexID = cardPerson.sexCode;
                        cjMinzuID = cardPerson.mz;
                        cjBirthday.setText(cardPerson.birthday);
                        cjPersionState.setText(cardPerson.state);
                        cjPersionStateID = cardPerson.stateCode;
                        etGuhua.setText(cardPerson.guhua);
                        etPhone.setText(cardPerson.phone);
                        etCompanyName.setText(cardPerson.companyName);
                        etCompanyNum.setText(cardPerson.companyID);
                        etCompanyAddress.setText(cardPerson.location);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                state = INITDATA;
                progressHUD.dismiss();
                refreshError(e);
            }
        });
    }

    @OnClick(R.id.back)
    void back() {
        if (oneContainer.getVisibility() == View.VISIBLE)
            finish();

        if (twoContainer.getVisibility() == View.VISIBLE) {
            twoContainer.setVisibility(View.GONE);
            oneContainer.setVisibility(View.VISIBLE);
        }

        if (threeContainer.getVisibility() == View.VISIBLE) {
            threeContainer.setVisibility(View.GONE);
            twoContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Index 0 is the camera entry, which each photo handler tests with which == 0.
     */
    String[] items = {"拍照", "从手机相册选择"};


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one with no data changes nothing, so the image view and its url keep
        // their previous values.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<ImageBean> list = data.getParcelableArrayListExtra("ImageBeans");
        // Only the first picked image is used.
        String path = list.get(0).getImagePath();
        if (requestCode == REQUEST_CODE_I) {
            // The upload starts in onResourceReady, after super has put the drawable into the
            // view, because updateCard reads the bitmap back from that view. What is uploaded is
            // the image as Glide displays it with roundOption(5) applied, not the picked file
            // itself.
            Glide.with(this).load(path).apply(CommonUtils.roundOption(5)).into(new DrawableImageViewTarget(ivCard) {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    updateCard(PIC1);
                }
            });

        } else if (requestCode == REQUEST_CODE_II) {
            Glide.with(this).load(path).apply(CommonUtils.roundOption(5)).into(new DrawableImageViewTarget(ivIdTop) {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    updateCard(PIC2);
                }
            });

        } else if (requestCode == REQUEST_CODE_III) {
            Glide.with(this).load(path).apply(CommonUtils.roundOption(5)).into(new DrawableImageViewTarget(ivIdDown) {
                @Override
                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    updateCard(PIC3);
                }
            });
        }
    }
}
