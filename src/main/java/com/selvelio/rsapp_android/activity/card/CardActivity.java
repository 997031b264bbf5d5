/*
 * Drives the card screen: on creation it requests the card record with state code BUS0501 and,
 * separately, the BUS0506 record that feeds the mail flow, then lets the click handlers act on
 * what was parsed. Both requests use the same queryShebaoCard call with different state codes, and
 * loadData's switch decides what each reply does; BUS0502 and BUS0503 replies are followed by a
 * BUS0501 reload so the shown card reflects the change. The card and cardMail fields are filled
 * asynchronously, so each handler checks them before acting. A failed card request switches
 * multiStateView to an error state, and a tap on it retries.
 */
package com.selvelio.rsapp_android.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.alertcontroller.BGAAlertAction;

import com.kennyc.view.MultiStateView;
import com.elvinex.pksdk.api.DataCallBack;
import com.elvinex.pksdk.api.PKSDK;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.activity.organization.ServiceOrganizationActivity;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.AlertDialogClick;
import com.selvelio.rsapp_android.bean.AlertNomalDialogClick;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.card.CardMail;
import com.selvelio.rsapp_android.bean.card.CardMailResult;
import com.selvelio.rsapp_android.bean.card.SBCard;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.LogHelper;
import com.selvelio.rsapp_android.utils.SPUtils;
import com.selvelio.rsapp_android.utils.TipUtils;
import com.selvelio.rsapp_android.utils.encrypt.Md5Util;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.io.Serializable;
import java.net.SocketTimeoutException;

/**
 *社保卡主页
 */

public class CardActivity extends BaseActivity {
    @BindView(R.id.card_num)
    TextView mCardNum;
    @BindView(R.id.card_money)
    TextView mCardMoney;
    @BindView(R.id.card_state)
    TextView mCardState;
    @BindView(R.id.toolbar_title)
    TextView mTitle;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Set in setInfo from the first data entry of a BUS0501 reply. It stays null until that reply
     * arrives, and the gated handlers treat null as the feature being unavailable.
     */
    SBCard card;
    /**
     * Set in loadData1 from the statisticsInfo of the BUS0506 reply. It stays null until then, or
     * for good if that request fails, so youji refuses to continue without it.
     */
    CardMail cardMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        ButterKnife.bind(this);
        mTitle.setText("社保卡");
        // The two requests are independent and may complete in either order; each handler depends
        // only on its own field being set, not on which reply came first.
        loadData("BUS0501");
        loadData1();
        initListener();

    }

    @OnClick(R.id.linshiguashi)
    void guashi() {
        // Every gated handler here follows the same three-way rule on its tag: no card yet or tag
        // 0 shows a generic unavailable toast, -1 shows the no-card toast from toastNotUse, and
        // any other value lets the action run.
        if (card == null || card.getGuashiTag() == 0) {
            TipUtils.toast(this, "临时挂失功能暂不可用!");
            return;
        }
        if (card.getGuashiTag() == -1) {
            toastNotUse("临时挂失");
            return;
        }

        // The callback ignores which and sends BUS0502; loadData then toasts the service message
        // and reloads BUS0501 so the tags reflect the new card state.
        TipUtils.showTwoNormalDialog(this, "提示", "您正在挂失您的社保卡", new
                AlertNomalDialogClick() {
                    @Override
                    public void onClick(int which) {
                        loadData("BUS0502");
                    }
                });
    }

    /**
     * Builds the message for the -1 tag case by inserting res into a fixed sentence, so every
     * feature gets the same wording with its own name.
     */
    private void toastNotUse(String res) {
        TipUtils.toast(this, "您未拥有社保卡, " + res + "功能暂不可用! ");

    }

    @OnClick(R.id.jiechuguashi)
    void jiechu() {
        if (card == null || card.getJiechuTag() == 0) {
            TipUtils.toast(this, "解除临时挂失功能暂不可用!");
            return;
        }
        if (card.getJiechuTag() == -1) {
            toastNotUse("解除临时挂失");
            return;
        }

        // Two-step confirmation: the delegate of the first dialog opens a text-input dialog, and
        // BUS0503 is sent only when that input is non-empty; an empty entry shows a toast and
        // sends nothing.
        TipUtils.showTwoDialog(this, "解除挂失", "解除您挂失的社保卡", "确定", "取消", new BGAAlertAction.Delegate() {
            @Override
            public void onClick() {
                TipUtils.showEvDialog(CardActivity.this, "提示", "输入账号密码", "请输入密码", new String[]{"确定"}, new AlertDialogClick() {
                    @Override
                    public void onClick(boolean isEmpty, String text) {
                        if (isEmpty) {
                            Toast.makeText(CardActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        loadData("BUS0503");

                    }
                });
            }
        }, null);

    }

    @OnClick(R.id.bukashenqing)
    void buka() {
        if (card == null || card.getBukaTag() == 0) {
            TipUtils.toast(this, "补卡申请功能暂不可用!");
            return;
        }
        if (card.getBukaTag() == -1) {
            toastNotUse("补卡申请");
            return;
        }

        Intent intent = new Intent(this, CardBukaActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.query_shebaoka)
    void sheBaoKaQuery() {
        // Not gated by card or any tag, so this works even before the BUS0501 reply has arrived.
        startActivity(new Intent(this, ServiceOrganizationActivity.class));
    }

    @OnClick(R.id.caiji)
    void caiji() {
        if (card == null || card.getCaijiTag() == 0) {
            TipUtils.toast(this, "信息采集功能暂不可用!");
            return;
        }
        if (card.getCaijiTag() == -1) {
            toastNotUse("信息采集");
            return;
        }

        Intent intent = new Intent(this, CardCaijiActivity.class);
        startActivity(intent);

    }

    @OnClick(R.id.qianfa)
    void qianfa() {
            // Name and ID must both be present on the app-wide userInfo before signing; if either
            // is empty, a toast is shown and the SDK is never called.
            if (TextUtils.isEmpty(App.getInstance().userInfo.getName()) || App.getInstance().userInfo.getName()==null){

                Toast.makeText(this,"请检查姓名",Toast.LENGTH_SHORT).show();

                return;
            }

            if (TextUtils.isEmpty(App.getInstance().userInfo.getId()) || App.getInstance().userInfo.getId()==null){
                Toast.makeText(this,"请检查身份证号",Toast.LENGTH_SHORT).show();
                return;
            }

            String sfzh=App.getInstance().userInfo.getId();
            String name=App.getInstance().userInfo.getName();
            // The value passed to the SDK is the MD5 of the ID followed directly by the name, with
            // no separator; for example, ID "A1" and name "B" hash the string "A1B".
            String s=sfzh+name;
            String s1 = Md5Util.Md5(s);

         // The callback only logs the SDK's result string; nothing on this screen changes in
         // response to it.
         PKSDK.getInstance().signAndIssue(this, "ZKRSAPP",
                    s1, App
                            .getInstance().userInfo.getName(),
                    App.getInstance().userInfo.getId(),
                    "",
                    new DataCallBack() {
                        @Override
                        public void onPKSDKResult(String s) {
                            Log.e("++","onPKSDKResult: ");
                            Log.e("++",s);
                        }
                    });

    }

    @OnClick(R.id.jinduchaxun)
    void chaxun() {
        if (card == null || card.getJinduTag() == 0) {
            TipUtils.toast(this, "制卡进度查询功能暂不可用!");
            return;
        }
        if (card.getJinduTag() == -1) {
            toastNotUse("制卡进度查询");
            return;
        }

        Intent intent = new Intent(this, CardJiuduQeryActivity.class);
        // Hands the parsed card to the next screen as the "item" extra, which requires SBCard to
        // be Serializable or Parcelable.
        intent.putExtra("item", card);
        startActivity(intent);
    }


    @OnClick(R.id.shebaokeyouji)
    void youji() {
        // Gated by the jindu tag, the same tag chaxun checks.
        if (card == null || card.getJinduTag() == 0) {
            TipUtils.toast(this, "社保卡邮寄功能暂不可用!");
            return;
        }
        if (card.getJinduTag() == -1) {
            toastNotUse("社保卡邮寄");
            return;
        }
        // the mail info is loaded asynchronously and may be missing
        if (cardMail == null) {
            toast("未知的错误！");
            return;
        }
        // Asks for the mail state using the user stored in SPUtils and the ybkh of cardMail. The
        // progress HUD is shown on subscribe and dismissed on both error and next, so it never
        // stays up after a reply.
        User user = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.cardMailState(user.getName(), user.getId(), cardMail.ybkh)
                .subscribe(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        CardActivity.this.kProgressHUD.show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        CardActivity.this.kProgressHUD.dismiss();
                    }


                    @Override
                    public void onNext(PublicsResponse publicsResponse) {
                        Log.e("", "====" + publicsResponse);
                        CardActivity.this.kProgressHUD.dismiss();
                        // Reply handling: accessCode "00" with serviceCode "0000" opens the
                        // mail-result screen built from this reply. ServiceCode "9998" falls back
                        // to cardMail and opens the address screen only when sfkyyj is "1". Any
                        // other combination is sent through onError as an ApiException carrying
                        // the service message.
                        if (publicsResponse.accessInfo.accessCode.equals("00")) {
                            if (publicsResponse.serviceInfo.serviceCode.equals("0000")) {
                                Intent intent = new Intent(CardActivity.this, CardMailResultActivity.class);
                                intent.putExtra("mailResult", (Serializable) CardMailResult.get(publicsResponse));
                                startActivity(intent);
                            } else if (publicsResponse.serviceInfo.serviceCode.equals("9998")) {
                                // Repeats the check made before subscribing, this time inside the
                                // asynchronous callback.
                                if (cardMail == null) {
                                    CardActivity.this.toast("未知的错误！");
                                    return;
                                }
                                if (cardMail.sfkyyj.equals("1")) {
                                    Intent intent = new Intent(CardActivity.this, CardJinduMailAddressActivity.class);
                                    intent.putExtra("cardMail", cardMail);
                                    startActivity(intent);
                                } else {
                                    CardActivity.this.toast("您的社保卡不需要邮寄");
                                }
                            } else onError(new ApiException(0, publicsResponse.serviceInfo.getServiceMsg()));
                        } else onError(new ApiException(0, publicsResponse.serviceInfo.getServiceMsg()));
                    }
                });


    }



    /**
     * Sends queryShebaoCard with the given state code and dispatches the reply on that same code;
     * codes not listed in the switch get no handling. On failure it dismisses the HUD and lets
     * refreshError pick the multiStateView state.
     */
    private void loadData(final String state) {
        User user = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.queryShebaoCard(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), state)
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        progressHUD.dismiss();
                        refreshError(t);
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        switch (state) {
                            case "BUS0501":
                                setInfo(publicsResponse);
                                break;
                            case "BUS0502":
                                CardActivity.this.toast(publicsResponse.serviceInfo.serviceMsg);
                                // Reloading after a change refreshes card and its tags, so later
                                // clicks are judged against the updated record.
                                loadData("BUS0501");
                                break;
                            case "BUS0503":
                                CardActivity.this.toast(publicsResponse.serviceInfo.serviceMsg);
                                loadData("BUS0501");
                                break;
                        }

                    }

                });
    }

    /**
     * Requests the BUS0506 record only to fill cardMail. On failure it just dismisses the HUD and
     * leaves cardMail null, which later makes youji show its error toast.
     */
    private void loadData1() {
        User user = SPUtils.getInstance(this).getUser();
        App.getInstance().rsApiWrapper.queryShebaoCard(user.getPersonid(), user.getId(), user.getName(), user.getCardid(), "BUS0506")
                .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        show("正在查询进度...");
                    }

                    @Override
                    public void onError(Throwable t) {
                        progressHUD.dismiss();
                    }

                    @Override
                    public void _onNext(PublicsResponse publicsResponse) {
                        super._onNext(publicsResponse);
                        Log.e("responses", "_onNext: " + publicsResponse.toString());
                        cardMail = CardMail.parse(publicsResponse.statisticsInfo);
                        Log.e("cardMail", "===== " + cardMail);
                    }

                });
    }

    private void initListener() {
        // A tap on the state view resets it to state 0 and retries BUS0501, recovering from the
        // non-zero states that refreshError sets.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                loadData("BUS0501");
            }
        });
    }

    /**
     * Maps the failure type to a view state: IOException gives 1, ApiException gives 2 with its
     * message in item_one, and anything else gives -1 with its message in item_two. The
     * SocketTimeoutException check sits inside the IOException branch because that exception is
     * itself an IOException.
     */
    private void refreshError(Throwable e) {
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
     * Only the first element of data is read. Card is assigned before the cardID check, so an
     * empty cardID still leaves its tags in place for the handlers, but it returns before the view
     * state and text are updated.
     */
    private void setInfo(PublicsResponse publicsResponse) {
        card = SBCard.parse(publicsResponse.data.get(0));
        if (TextUtils.isEmpty(card.cardID)) {
            TipUtils.toast(this, "您未拥有社保卡!");
            return;
        }
        if (!TextUtils.isEmpty(card.cardID))
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mCardNum.setText(String.format("卡号:  %s", card.cardID));
        mCardMoney.setText(String.format("余额:  %s", card.cardMoney));
        mCardState.setText(String.format("卡状态:  %s", card.cardStateInfo));
        LogHelper.LogE(card);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
