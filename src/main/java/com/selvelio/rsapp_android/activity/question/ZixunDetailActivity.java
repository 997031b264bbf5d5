/*
 * Shows one item picked in ZixunActivity. onCreate reads the MsgBean and type from the intent, and
 * loadData uses the item's id and a query code chosen by type to fetch the full record. The first
 * returned record fills the title, date and author views and, when it has HTML detail, the
 * WebView. Failures switch the state view through refreshError, and tapping that view calls
 * loadData again.
 */
package com.selvelio.rsapp_android.activity.question;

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

public class ZixunDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.content1)
    WebView content1;

    /**
     * Must be the type of the list screen that sent the item, since it chooses both the id key and
     * the query code.
     */
    int type = 0;

    /**
     * Only its id is used; the text shown comes from the fetched record.
     */
    MsgBean msgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tou_tiao_detail);
        ButterKnife.bind(this);
        toolbarTitle.setText("详情页");

        // The cast expects ZixunActivity to have put a MsgBean under "item".
        msgBean = (MsgBean) getIntent().getSerializableExtra("item");
        type = getIntent().getIntExtra("type", 0);

        loadData();
        initListener();
    }

    private void loadData() {

        // A new map per call, so a retry from the state view sends exactly the same id.
        Map<String, String> param = new LinkedHashMap<>();
        String url = "";
        switch (type) {
            case 0:
                param.put("fgbh", msgBean.id);
                url = "PUB2206";
                break;

            case 1:
                param.put("znbh", msgBean.id);
                url = "PUB2209";
                break;

            case 2:
                param.put("wtbh", msgBean.id);
                url = "PUB2212";
                break;

        }
        App.getInstance().rsApiWrapper.publicQueryApi(param, url).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                show();
            }

            @Override
            public void _onNext(PublicsResponse toutiao) {
                super._onNext(toutiao);

                // An empty result shows the empty view and leaves the text views unchanged.
                if (toutiao.data.size() < 1) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                // Only the first record is shown; any further ones are ignored.
                MsgBean msgBean1 = MsgBean.parse(toutiao.data.get(0));
                title.setText(msgBean1.title);
                date.setText(msgBean1.date);
                author.setText(msgBean1.author);
                // Without detail text, the WebView is not loaded.
                if (!TextUtils.isEmpty(msgBean1.detail)) {
                    content1.getSettings().setDefaultTextEncodingName("UTF-8");

                    content1.loadDataWithBaseURL(null, msgBean1.detail, "text/html", "UTF-8", null);

                    content1.loadDataWithBaseURL(null, msgBean1.detail, "text/html; charset=UTF-8", "UTF-8", null);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                progressHUD.dismiss();
                refreshError(throwable);
            }
        });
    }

    private void initListener() {
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }

    /**
     * Same mapping as the list screen: an IOException gives the error view, an ApiException the
     * empty view with its message, and anything else the unknown view.
     */
    private void refreshError(Throwable throwable) {
        if (throwable instanceof IOException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            if (throwable instanceof SocketTimeoutException) {
                multiStateView.setText(R.id.item_one, "连接服务器超时!");
            }
        } else if (throwable instanceof ApiException) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            multiStateView.setText(R.id.item_one, throwable.getMessage());
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
            multiStateView.setText(R.id.item_two, throwable.getMessage());
        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
