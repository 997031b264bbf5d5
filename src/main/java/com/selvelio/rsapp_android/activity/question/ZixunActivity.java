/*
 * Lists items of one of three kinds, selected by the "type" extra, with keyword search,
 * pull-to-refresh and paging, and opens category or detail screens from it. onCreate runs
 * initSetting (title, visible category group, query code), initList (adapter over msgBeens) and
 * initListener, then calls list.refresh(), whose refresh listener resets paging and calls
 * initData(true). initData sends param with the current keyword and page. On success it clears or
 * appends msgBeens, notifies the adapter and switches the state view. pageNum and totalPageNum are
 * shared between the refresh and load-more listeners and the response callbacks.
 */
package com.selvelio.rsapp_android.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.MsgBean;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.selvelio.rsapp_android.view.ClearEditText;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZixunActivity extends BaseActivity {

    /**
     * Content kind read from the intent in onCreate. The values 0, 1 and 2 each pick a title, a
     * category group and a query code in initSetting, and the request keys in initData; the value
     * is also forwarded to both screens opened from here.
     */
    int type = 0;

    /**
     * Query code passed to publicQueryApi; initSetting overwrites it for types 0 to 2, and any
     * other type keeps this starting value.
     */
    String stateList = "PUB2211";

    /**
     * One map reused by every request; each call to initData puts the same keys again, so values
     * from the previous page or keyword are overwritten rather than piling up.
     */
    Map<String, String> param = new LinkedHashMap<>();

    /**
     * Subcategory code set by clicked just before it launches ZixunAboutActivity; it is not sent
     * in list requests.
     */
    String value1 = "";
    /**
     * Search keyword sent with every request until the user submits a new one.
     */
    String value2 = "";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.searchbar_mid)
    ClearEditText searchbarMid;
    @BindView(R.id.question_container)
    LinearLayout questionContainer;
    @BindView(R.id.banshi_container)
    LinearLayout banshiContainer;
    @BindView(R.id.zhengce_container)
    LinearLayout zhengceContainer;
    @BindView(R.id.list)
    LRecyclerView list;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Rows shown by the adapter built in initList; the code only clears it or appends to it, never
     * reassigns it, and follows each change with notifyDataSetChanged.
     */
    List<MsgBean> msgBeens = new ArrayList<>();


    /**
     * 1-based page to request next; load-more increments it before the request, and onError steps
     * it back if that page fails.
     */
    int pageNum = 1;
    /**
     * Page count from the server, reset to 1 on every refresh and replaced from the first
     * response's pageInfo; load-more stops once pageNum reaches it.
     */
    int totalPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zixun);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        initSetting();
        initList();
        initListener();
        // Starts the first load through the refresh listener set in initListener, so it has to run
        // after that call.
        list.refresh();
    }

    /**
     * Maps the tapped category button to a subtype code and opens ZixunAboutActivity with it and
     * type. Several buttons give the same code (shiyonglei and danwei both give "01"), and the
     * code is always sent together with type.
     */
    @OnClick({R.id.danwei, R.id.geren, R.id.zhengcelei, R.id.zc_zhonghe, R.id.shiyonglei, R.id.zc_jiuye, R.id.zc_baoxian, R.id.zc_renshi, R.id.zc_laodong})
    void clicked(View view) {

        switch (view.getId()) {
            case R.id.shiyonglei:
                value1 = "01";
                break;
            case R.id.geren:
                value1 = "02";
                break;
            case R.id.danwei:
                value1 = "01";
                break;
            case R.id.zhengcelei:
                value1 = "02";
                break;
            case R.id.zc_zhonghe:
                value1 = "01";
                break;
            case R.id.zc_jiuye:
                value1 = "02";
                break;
            case R.id.zc_baoxian:
                value1 = "03";
                break;
            case R.id.zc_renshi:
                value1 = "04";
                break;
            case R.id.zc_laodong:
                value1 = "05";
                break;
        }

        Intent intent = new Intent(this, ZixunAboutActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("subtype", value1);
        startActivity(intent);
    }

    /**
     * Requests page pageNum with 20 rows for the current type and keyword. When refresh is true
     * (called from the refresh listener), a success replaces msgBeens and a failure empties it;
     * when false, a success appends the page and a failure rolls pageNum back.
     */
    private void initData(final boolean refresh) {
        switch (type) {
            case 0:
                // The category key is sent empty and the name key carries value2, so the keyword
                // is the only filter this screen sets.
                param.put("fglx", "");
                param.put("fgmc", value2);
                break;
            case 1:
                param.put("znlx", "");
                param.put("znmc", value2);
                break;
            case 2:
                param.put("wtlx", "");
                param.put("wtmc", value2);
                break;
        }
        param.put("pagenum", pageNum + "");
        // Page size 20 is the same number passed to refreshComplete and checked in onRefresh.
        param.put("pagesize", "20");
        // Kept here, so a later load-more or pull-to-refresh searches with the same keyword.
        App.getInstance().rsApiWrapper.publicQueryApi(param, stateList).subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

            }


            @Override
            public void _onNext(PublicsResponse publicsResponse) {
                super._onNext(publicsResponse);
                // Only a refresh drops the old rows; a load-more response is appended after them.
                if (refresh) msgBeens.clear();
                msgBeens.addAll(MsgBean.get(publicsResponse));
                refresh();
                // totalPageNum is read only while it still holds the reset value 1, so it comes
                // from the first response after a refresh; with 3 pages reported, later responses
                // leave it at 3.
                if (publicsResponse.pageInfo != null && totalPageNum == 1) {
                    totalPageNum = publicsResponse.pageInfo.get("totalPageNum");
                }
                // Runs after the rows are updated, so an empty first page shows the empty view.
                refreshState();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                list.refreshComplete(20);
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed refresh also empties the list, so the error view replaces partial
                // results; a failed later page keeps them and steps pageNum back.
                list.refreshComplete(20);
                if (!refresh) {
                    // E.g. if page 3 fails, pageNum goes back to 2, so the next load-more asks for
                    // page 3 again.
                    pageNum--;
                    return;
                }
                msgBeens.clear();
                refresh();
                refreshError(throwable);
            }
        });
    }

    private void initListener() {

        searchbarMid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // Both the search action and the unspecified action start a search.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // Acts on IME actions without an event and on key-down only, which avoids
                    // running the search twice.
                    if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                        value2 = searchbarMid.getText().toString();
                        list.refresh();
                        CommonUtils.hideKeyBoard(ZixunActivity.this, ZixunActivity.this.searchbarMid);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        // Tapping the state view in any state switches it back to content and reloads from page 1.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                list.refresh();
            }
        });

        list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Only lists longer than one page are cleared at once: 40 rows are dropped before
                // the request, while 15 rows stay visible until _onNext replaces them.
                if (msgBeens.size() > 20) {
                    msgBeens.clear();
                    list.getAdapter().notifyDataSetChanged();
                }
                pageNum = 1;
                totalPageNum = 1;

                initData(true);
            }
        });

        list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // E.g. with totalPageNum 3, two load-mores fetch pages 2 and 3, and the third
                // marks the list as having no more.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    initData(false);
                } else {
                    list.setNoMore(true);
                }
            }
        });
    }

    /**
     * Chooses the empty or content view from the row count alone.
     */
    private void refreshState() {
        if (msgBeens.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Maps a failure to a state view. An IOException shows the error view, with the timeout text
     * set only for SocketTimeoutException; an ApiException shows the empty view with its message;
     * anything else shows the unknown view with its message in item_two.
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

    /**
     * Builds the adapter over msgBeens, wraps it for the list, and insets dividers by 15 dp
     * converted to pixels.
     */
    private void initList() {
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).drawable(R.drawable.line).margin(DensityUtil.dip2px(this, 15)).build());
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(new CommonAdapter<MsgBean>(ZixunActivity.this, R.layout.question_list_item, msgBeens) {
            @Override
            protected void convert(ViewHolder holder, final MsgBean msgBean, int pos) {
                holder.setText(R.id.item_name, msgBean.title);

                holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(ZixunActivity.this, ZixunDetailActivity.class);
                        // The whole MsgBean goes in the "item" extra, which ZixunDetailActivity
                        // reads back with getSerializableExtra; it also needs type to pick its
                        // query.
                        intent.putExtra("item", msgBean);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
            }
        });
        list.setAdapter(adapter);
    }

    /**
     * Must follow every change to msgBeens, because the list is edited in place rather than handed
     * to the adapter anew.
     */
    private void refresh() {
        list.getAdapter().notifyDataSetChanged();
    }

    /**
     * For types 0 to 2, shows exactly one category group and sets the matching title and query
     * code; any other type leaves all three untouched.
     */
    private void initSetting() {

        searchbarMid.setHint("搜索相关问题");
        switch (type) {
            case 0:
                zhengceContainer.setVisibility(View.VISIBLE);
                toolbarTitle.setText("政策法规");
                stateList = "PUB2205";
                break;

            case 1:
                banshiContainer.setVisibility(View.VISIBLE);
                toolbarTitle.setText("办事流程");
                stateList = "PUB2208";
                break;
            case 2:
                questionContainer.setVisibility(View.VISIBLE);
                toolbarTitle.setText("常见问题");
                stateList = "PUB2211";
                break;

        }
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
}
