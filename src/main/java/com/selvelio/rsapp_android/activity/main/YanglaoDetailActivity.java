/*
 * Shows one entry of a pension account record passed in the intent. It labels the screen by the
 * entry's account type, then queries the backend and fills in the right-hand values. onCreate
 * binds the views, then initData reads the entry that loadData needs, so that order must hold. A
 * click on the multi-state view reruns loadData, and refreshError maps request failures onto that
 * view; the toolbar action opens YanglaoCertActivity and back finishes the activity.
 */
package com.selvelio.rsapp_android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.Yanglao;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.bean.user.User;
import com.selvelio.rsapp_android.service.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

public class YanglaoDetailActivity extends BaseActivity {

  @BindView(R.id.toolbar_title) TextView toolbarTitle;
  @BindView(R.id.type) TextView type;
  @BindView(R.id.me_nameauth) RelativeLayout meNameauth;
  @BindView(R.id.company_left) TextView companyLeft;
  @BindView(R.id.company_right) TextView companyRight;
  @BindView(R.id.jishu_left) TextView jishuLeft;
  @BindView(R.id.jishu_right) TextView jishuRight;
  @BindView(R.id.money_left) TextView moneyLeft;
  @BindView(R.id.money_right) TextView moneyRight;
  @BindView(R.id.date_left) TextView dateLeft;
  @BindView(R.id.date_right) TextView dateRight;
  @BindView(R.id.toolbar_cancel) TextView toolbarCancel;
  @BindView(R.id.multiStateView) MultiStateView multiStateView;
  /**
   * Set from the "item" extra in initData; both the label choice and loadData read it, so it must
   * be present before either runs.
   */
  Yanglao item;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_yanglao_detail);
    ButterKnife.bind(this);
    initData();
    loadData();
    initListener();
  }

  @OnClick(R.id.toolbar_cancel) void cert() {
    startActivity(new Intent(YanglaoDetailActivity.this, YanglaoCertActivity.class));
  }

  /**
   * Builds the request from the logged-in user and the entry. The LinkedHashMap keeps the
   * parameters in insertion order, and paging is fixed at the first page of ten rows.
   */
  private void loadData() {
    User user = App.getInstance().user;
    Map<String, String> map = new LinkedHashMap<>();
    map.put("grbh", user.getPersonid());
    map.put("sfzh", user.getId());
    map.put("xm", user.getName());
    map.put("sbkh", user.getCardid());
    map.put("jzny", item.jizhangDate);
    map.put("dyjsq", item.jiesuanDate);
    map.put("zhlx", item.accountType);
    map.put("pagenum", "1");
    map.put("pagesize", "10");
    // Sent under business code "BUS1002". The subscriber shows progress when it subscribes and
    // passes errors to refreshError.
    App.getInstance()
        .rsApiWrapper.businessQueryApi(map, "BUS1002")
        .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
          @Override public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            show();
          }

          @Override public void _onNext(PublicsResponse response) {
            super._onNext(response);
            // An empty data list switches the view to state 2, the same state used for an
            // ApiException, and leaves the value fields untouched.
            if (response.data.size() == 0) {
              multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
              // nothing to show
              return;
            } else {
              multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            // Only the first row is displayed, even when the page returns up to ten rows.
            dateRight.setText(response.data.get(0).get("F002"));
            moneyRight.setText(response.data.get(0).get("F004"));
            jishuRight.setText(response.data.get(0).get("F003"));
            companyRight.setText(response.data.get(0).get("F005"));
          }

          @Override public void onError(Throwable e) {
            // The progress dialog is dismissed before the error state is shown.
            progressHUD.dismiss();
            YanglaoDetailActivity.this.refreshError(e);
          }
        });
  }

  private void initListener() {
    // Tapping the multi-state view in any state repeats the whole query, which acts as a retry.
    multiStateView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        loadData();
      }
    });
  }

  private void refreshError(Throwable e) {
    // Any IOException takes state 1. Only a timeout also sets its own message; other IOExceptions
    // keep whatever text item_one already had.
    if (e instanceof IOException) {
      multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
      if (e instanceof SocketTimeoutException) {
        multiStateView.setText(R.id.item_one, "连接服务器超时!");
      }
    } else if (e instanceof ApiException) {
      multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
      multiStateView.setText(R.id.item_one, e.getMessage());
    } else {
      // Any other error uses state -1 and writes its message to item_two instead of item_one.
      multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
      multiStateView.setText(R.id.item_two, e.getMessage());
    }
  }

  private void initData() {
    toolbarTitle.setText("养老账户收支明细");
    item = (Yanglao) getIntent().getSerializableExtra("item");
    toolbarCancel.setText("电子凭证");
    toolbarCancel.setVisibility(View.VISIBLE);
    // An accountType of "1" selects one set of labels; every other value, including an empty one,
    // gets the other set.
    if (item.accountType.equals("1")) {
      type.setText("缴纳");
      dateLeft.setText("缴纳时间");
      companyLeft.setText("缴纳单位");
      jishuLeft.setText("缴纳基数");
      moneyLeft.setText("缴纳计入账户");
    } else {
      type.setText("退收");
      dateLeft.setText("退收时间");
      companyLeft.setText("退收单位");
      jishuLeft.setText("退收基数");
      moneyLeft.setText("退收计入账户");
    }
  }

  @OnClick(R.id.toolbar_back) void back() {
    finish();
  }
}
