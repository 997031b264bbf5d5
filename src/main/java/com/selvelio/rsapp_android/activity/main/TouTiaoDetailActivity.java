/*
 * Fetches one record by the id passed in the launching intent and shows its title, date, author
 * and HTML body in a WebView. onCreate reads the id, calls loadData, and then makes the state view
 * retry on tap. loadData sends the id as a query parameter and fills the views from the first
 * record returned. On failure it dismisses the progress indicator and calls refreshError, which
 * chooses the state of multiStateView from the exception type.
 */
package com.selvelio.rsapp_android.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.MsgBean;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

public class TouTiaoDetailActivity extends BaseActivity {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.date)
  TextView date;
  @BindView(R.id.author)
  TextView author;
  @BindView(R.id.content1)
  WebView content;
  @BindView(R.id.multiStateView)
  MultiStateView multiStateView;
  /**
   * Taken from the serializable "item" extra and cast to String, then sent as the "xwbh"
   * parameter.
   */
  String id;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tou_tiao_detail);
    ButterKnife.bind(this);
    toolbarTitle.setText("详情页");
    id = (String) getIntent().getSerializableExtra("item");
    loadData();
    initListener();
  }

  private void initListener() {
    multiStateView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the state view repeats the request with the same id.
        loadData();
      }
    });
  }

  private void loadData() {
    Map<String, String> param = new LinkedHashMap<>();
    param.put("xwbh", id);
    App.getInstance().rsApiWrapper.publicQueryApi(param, "PUB2203")
        .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            show();
          }

          @Override
          public void _onNext(PublicsResponse data) {
            super._onNext(data);
            // Only the first element of data.data is read; MsgBean.parse maps it to the fields
            // shown below.
            MsgBean bean = MsgBean.parse(data.data.get(0));
            // The state is decided from the title alone; the text views and WebView are filled in
            // either case.
            if (TextUtils.isEmpty(bean.title)) {
              multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
              multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            title.setText(bean.title);
            date.setText(bean.date);
            author.setText(bean.author);
            content.getSettings().setDefaultTextEncodingName("UTF-8");
            // The charset is given as the load encoding as well as the default encoding, so Chinese
            // text renders correctly.
            content.loadDataWithBaseURL(null, bean.detail, "text/html", "UTF-8", null);
          }

          @Override
          public void onError(Throwable e) {
            // The progress indicator is dismissed before refreshError changes the state view.
            progressHUD.dismiss();
            TouTiaoDetailActivity.this.refreshError(e);
          }
        });
  }


  /**
   * IOException gives the error state, with a timeout message for SocketTimeoutException;
   * ApiException gives the empty state with the server message; anything else gives the unknown
   * state, with the message in item_two.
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

  @OnClick(R.id.toolbar_back)
  void back() {
    finish();
  }
}
