/*
 * Lets the user submit real-name verification with either both sides of an identity card or one
 * social security card photo. Tapping a photo slot opens an action sheet, then an image picker
 * with a 16:10 crop. Glide loads the chosen image into that slot's ImageView, and once it is
 * displayed its bitmap is uploaded and the returned address is stored in url1, url2 or url3.
 * Submitting checks that the required ImageViews hold images, then sends the stored addresses with
 * a document type code. On success it marks the user's real-name state as 3, posts an EventBus
 * message and closes the screen.
 */
package com.selvelio.rsapp_android.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lwkandroid.imagepicker.ImagePicker;
import com.lwkandroid.imagepicker.data.ImageBean;
import com.lwkandroid.imagepicker.data.ImagePickType;
import com.lwkandroid.imagepicker.utils.GlideImagePickerDisplayer;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.ActionSheetDelegate;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.map.MessageEvent;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.TipUtils;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses the fragment_me_auth layout; ButterKnife.bind in onCreate fills the view fields below, and
 * the generated binding's unbind clears them.
 */
public class AccountAuthActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView mTbTitle;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.auth_submit)
    Button authSubmit;
    @BindView(R.id.iv_id_top)
    ImageView ivIdTop;
    @BindView(R.id.iv_id_down)
    ImageView ivIdDown;
    @BindView(R.id.card_bg)
    RelativeLayout cardBg;
    @BindView(R.id.card_bg_2)
    RelativeLayout cardBg2;
    @BindView(R.id.card_bg_3)
    RelativeLayout cardBg3;
    @BindView(R.id.id_container)
    RelativeLayout idContainer;
    @BindView(R.id.card_container)
    RelativeLayout cardContainer;
    @BindView(R.id.radiobutton_id)
    RadioButton radiobuttonId;
    @BindView(R.id.radiobutton_card)
    RadioButton radiobuttonCard;
    @BindView(R.id.way_group)
    RadioGroup wayGroup;

    private int REQUEST_CODE_I = 10000;
    private int REQUEST_CODE_II = 10001;
    private int REQUEST_CODE_III = 10002;

    /**
     * Action sheet labels; index 0 (take photo) switches the picker to IDCARD mode, any other
     * index keeps SINGLE.
     */
    String[] items;

    /**
     * Crop output size handed to doCrop; 640x400 keeps the 16:10 aspect ratio, since 640/16 =
     * 400/10 = 40.
     */
    int w, h;
    int fromCode = -1;
    /**
     * Server addresses of uploaded images: url1 is the front, url2 the back, url3 the card. They
     * stay empty until an upload succeeds and are reset to empty when one fails.
     */
    String url1 = "";
    String url2 = "";
    String url3 = "";

    /**
     * Identify which image an upload concerns; updateCard switches on these to choose the source
     * ImageView and the url field it writes.
     */
    public static final int INITDATA = 0, PIC1 = 1, PIC2 = 2, PIC3 = 3;
    int state = INITDATA; //图片上传失败时的类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_me_auth);
        ButterKnife.bind(this);

        mTbTitle.setText("实名认证");
        items = new String[]{"拍照", "从手机相册选择"};
        fromCode = getIntent().getIntExtra("from", -1);
        w = 640;
        h = 400;

        initListener();
        // Checked only after initListener has attached the listener, so if this changes the
        // selection the callback runs and shows the identity-card container while hiding the card
        // container.
        radiobuttonId.setChecked(true);

    }

    private void initListener() {

        //实名认证方式的监听
        wayGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the container for the selected method stays visible; submit reads the same
                // radio buttons to decide which images to require.
                switch (checkedId) {
                    case R.id.radiobutton_id:
                        idContainer.setVisibility(View.VISIBLE);
                        cardContainer.setVisibility(View.GONE);
                        break;
                    case R.id.radiobutton_card:
                        idContainer.setVisibility(View.GONE);
                        cardContainer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }


    @OnClick(R.id.card_bg)
    void card() {
        // Both action sheet choices open the same picker and differ only in pick type. The result
        // returns with REQUEST_CODE_I, which loads into ivCard and uploads as PIC3.
        TipUtils.showActionSheet(this, "", "", items, new ActionSheetDelegate() {
            @Override
            public void onClick(int index) {
                ImagePickType imagePickType = ImagePickType.SINGLE;
                if (index == 0) {
                    imagePickType = ImagePickType.IDCARD;
                }
                new ImagePicker()
                        .pickType(imagePickType)
                        .maxNum(9)
                        .needCamera(true)
                        .idTitle("请将社保卡正面放入方框中")
                        .doCrop(16, 10, w, h)
                        .displayer(new GlideImagePickerDisplayer())
                        .start(AccountAuthActivity.this, REQUEST_CODE_I);
            }
        });


    }

    @OnClick(R.id.card_bg_2)
    void idTop() {
        // Same flow as card, but the result returns with REQUEST_CODE_II, which fills ivIdTop and
        // uploads as PIC1.
        TipUtils.showActionSheet(this, "", "", items, new ActionSheetDelegate() {
            @Override
            public void onClick(int index) {
                ImagePickType imagePickType1 = ImagePickType.SINGLE;
                if (index == 0) {
                    imagePickType1 = ImagePickType.IDCARD;
                }
                new ImagePicker()
                        .pickType(imagePickType1)
                        .maxNum(9)
                        .idTitle("请将身份证正面放入方框中")
                        .needCamera(true)
                        .doCrop(16, 10, w, h)
                        .displayer(new GlideImagePickerDisplayer())
                        .start(AccountAuthActivity.this, REQUEST_CODE_II);
            }
        });


    }


    @OnClick(R.id.card_bg_3)
    void idDown() {
        // Same flow again; REQUEST_CODE_III fills ivIdDown and uploads as PIC2.
        TipUtils.showActionSheet(this, "", "", items, new ActionSheetDelegate() {
            @Override
            public void onClick(int index) {
                ImagePickType imagePickType2 = ImagePickType.SINGLE;
                if (index == 0) {
                    imagePickType2 = ImagePickType.IDCARD;
                }
                new ImagePicker()
                        .pickType(imagePickType2)
                        .maxNum(9)
                        .idTitle("请将身份证反面放入方框中")
                        .needCamera(true)
                        .doCrop(16, 10, w, h)
                        .displayer(new GlideImagePickerDisplayer())
                        .start(AccountAuthActivity.this, REQUEST_CODE_III);
            }
        });


    }

    @OnClick(R.id.auth_submit)
    void submit() {

        // Validation checks that the ImageViews hold drawables and that their uploads returned
        // addresses. It sends type 01 for the
        // two-sided identity card and 02 for the card; if neither radio button is checked, nothing
        // happens.
        if (radiobuttonId.isChecked()) {
            if (ivIdTop.getDrawable() == null || ivIdDown.getDrawable() == null
                    || TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
                TipUtils.toast(this, "必须同时上传身份证正面和反面!");
                return;
            } else {
                updateAll("01");
            }
        } else if (radiobuttonCard.isChecked()) {
            if (ivCard.getDrawable() == null || TextUtils.isEmpty(url3)) {
                TipUtils.toast(this, "请选择社保卡照片!");
                return;
            } else {
                updateAll("02");
            }
        }


    }


    /*
     * 选择上传证件类型,并上传
     */
    private void updateAll(String zjType) {

        // The request takes its usernum from the user held by the shared App instance.
        User user = App.getInstance().user;

        Map<String, String> map = new LinkedHashMap<>();
        map.put("usernum", user.getUserid());
        map.put("zjlx", zjType);
        // For type 01, zj_a and zj_b carry the front and back addresses; for 02, zj_a carries the
        // card address and zj_b is sent empty. The LinkedHashMap keeps the parameters in insertion
        // order.
        switch (zjType) {
            case "01":
                map.put("zj_a", url1);
                map.put("zj_b", url2);
                break;
            case "02":
                map.put("zj_a", url3);
                map.put("zj_b", "");
                break;
        }

        App.getInstance().rsApiWrapper.businessQueryApiZh(map, "UCI0124")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The progress message appears as soon as the request is subscribed.
                        show("正在提交认证的资料...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // On success the real-name flag is set to 3 on userInfo (only when it is
                        // loaded) and on user, each saved with update(). Only then is the removal
                        // event posted and the activity finished.
                        tip(publicsResponse.serviceInfo.serviceMsg);

                        //1、重新赋值用户对象
                        if (App.getInstance().userInfo != null) {
                            App.getInstance().userInfo.setReal(3);
                            App.getInstance().userInfo.update();
                        }
                        App.getInstance().user.setReal(3);
                        App.getInstance().user.update();
                        //2、当前认证界面关闭,通过EventBus通知移除认证Fragment
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.type = MessageEvent.Type_RemoveAuthFragment;
                        EventBus.getDefault().post(messageEvent);
                        finish();
                    }


                });
    }

    /*
     * 上传图片
     */
    private void updateCard(int i) {

        // The bitmap comes from the drawable already shown in the ImageView, so the slot must hold
        // a BitmapDrawable. An i outside PIC1..PIC3 leaves bitmap null.
        Bitmap bitmap = null;

        switch (i) {
            case PIC1:
                bitmap = ((BitmapDrawable) ivIdTop.getDrawable()).getBitmap();
                break;
            case PIC2:
                bitmap = ((BitmapDrawable) ivIdDown.getDrawable()).getBitmap();
                break;
            case PIC3:
                bitmap = ((BitmapDrawable) ivCard.getDrawable()).getBitmap();
                break;
        }

        Bitmap finalBitmap = bitmap;
        App.getInstance().rsApiWrapper.publicsUpdateImage(finalBitmap)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在上传图片...");
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        // An empty data list returns here with no toast and leaves the url
                        // unchanged; otherwise the first row's F001 value becomes the image
                        // address.
                        if (publicsResponse.data.size() == 0) return;
                        TipUtils.toast(AccountAuthActivity.this, publicsResponse.serviceInfo.serviceMsg);
                        //获取上传后的图片地址
                        switch (i) {
                            case PIC1:
                                url1 = publicsResponse.data.get(0).get("F001");
                                break;
                            case PIC2:
                                url2 = publicsResponse.data.get(0).get("F001");
                                break;
                            case PIC3:
                                url3 = publicsResponse.data.get(0).get("F001");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the attempted image type is recorded, the progress view is
                        // dismissed, and both the url and the ImageView are cleared, so submit's
                        // drawable check will ask for that image again.
                        state = i ;

                        progressHUD.dismiss();
                        TipUtils.toast(AccountAuthActivity.this, e.getLocalizedMessage());
                        switch (i) {
                            case PIC1:
                                url1 = "";
                                ivIdTop.setImageDrawable(null);
                                break;
                            case PIC2:
                                url2 = "";
                                ivIdDown.setImageDrawable(null);
                                break;
                            case PIC3:
                                url3 = "";
                                ivCard.setImageDrawable(null);
                        }
                    }
                });
    }

    /*
     * 选中刚刚拍过的照片或相册选择的
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or empty results are ignored. The picker returns a list under ImageBeans, and
        // only its first entry is used.
        if (resultCode == RESULT_OK && data != null) {
            String url = ((ImageBean) data.getParcelableArrayListExtra("ImageBeans").get(0)).getImagePath();

            if (requestCode == REQUEST_CODE_I) {
                // The card image is resized to 640x400 and not disk-cached. The upload waits for
                // onResourceReady so updateCard can read the bitmap from ivCard.
                Glide.with(this).load(url).apply(new RequestOptions().override(640, 400).diskCacheStrategy(DiskCacheStrategy.NONE)).into(new DrawableImageViewTarget(ivCard) {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);

                        updateCard(PIC3);

                    }
                });

            } else if (requestCode == REQUEST_CODE_II) {

                // Identity images are shown with CommonUtils.roundOption(5); the upload starts
                // only after the drawable is set, for the same reason as the card branch.
                Glide.with(this).load(url).apply(CommonUtils.roundOption(5)).into(new DrawableImageViewTarget(ivIdTop) {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);

                        updateCard(PIC1);

                    }
                });


            } else if (requestCode == REQUEST_CODE_III) {
                Glide.with(this).load(url).apply(CommonUtils.roundOption(5)).into(new DrawableImageViewTarget(ivIdDown) {
                    @Override
                    public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);

                        updateCard(PIC2);

                    }
                });

            }

        }

    }

    /**
     * The toolbar back button closes the screen without submitting anything.
     */
    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

}
