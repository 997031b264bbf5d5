/*
 * Shows a paged, searchable list for one of six query kinds, chosen by the "type" int extra, and
 * opens QueryDetailActivity for a tapped row. onCreate runs switchType to fill the ordered param
 * map, service code, title and hint, then initList to build a row adapter over the shared mData
 * list, then initListener, and finally triggers a refresh. Each refresh or load-more calls
 * refreshData. It writes the current search text and pageNum into param and sends it with code
 * through the app's API wrapper. The subscriber then replaces or appends rows and switches the
 * MultiStateView between content, empty and error views.
 */
package com.selvelio.rsapp_android.activity.more;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.more.YaoList;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.selvelio.rsapp_android.utils.CommonUtils;
import com.selvelio.rsapp_android.utils.DensityUtil;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询列表
 */
public class QueryListActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.searchbar_mid)
    EditText searchbarMid;
    @BindView(R.id.rlsearchbar)
    RelativeLayout rlsearchbar;
    @BindView(R.id.query_list)
    LRecyclerView queryList;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * type holds the current search text, not a category. It starts empty, so the first load
     * searches with an empty string. code is the service identifier sent with every request.
     */
    String title = "", type = "", code = "";
    /**
     * LinkedHashMap keeps insertion order, and refreshData depends on that order to find the
     * search and page keys by position.
     */
    Map<String, String> param = new LinkedHashMap<>();
    List<YaoList> mData = new ArrayList<>();
    /**
     * indexType selects the list kind (0 to 5). pageNum is the 1-based current page. totalPageNum
     * stays at 1 until a response with pageInfo sets it.
     */
    int indexType = 0, pageNum = 1, totalPageNum = 1;

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_list);
        ButterKnife.bind(this);

        // Falls back to kind 0 when the extra is absent.
        indexType = getIntent().getIntExtra("type", 0);
        // Must run before refresh, because refreshData reads the keys that switchType puts into
        // param.
        switchType();

        initList();

        initListener();

        // refresh() fires the refresh listener set in initListener, which loads page 1.
        queryList.refresh();
    }

    private void initListener() {
        queryList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The shown rows are cleared at once only when more than ten are loaded. Otherwise
                // the old rows stay until _onNext replaces them.
                if (mData.size() > 10) {
                    mData.clear();
                    queryList.getAdapter().notifyDataSetChanged();
                }
                pageNum = 1;
                // Resetting to 1 lets the next response set the page count again, because _onNext
                // reads pageInfo only while totalPageNum is 1.
                totalPageNum = 1;
                refreshData(true);
            }
        });
        queryList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With totalPageNum 3, load-more moves pageNum from 1 to 2 to 3, and a fourth call
                // marks the list as having no more pages.
                if (pageNum < totalPageNum) {
                    pageNum++;
                    refreshData(false);
                } else {
                    queryList.setNoMore(true);
                }
            }
        });
        searchbarMid.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Reacts to the search action from the soft keyboard (which may pass a null
                    // event) and to actions that come with a key event.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null) {
                        // The typed text becomes the search value, and refresh restarts paging
                        // from page 1.
                        type = searchbarMid.getText().toString();
                        queryList.refresh();
                        CommonUtils.hideKeyBoard(QueryListActivity.this, searchbarMid);
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        // Tapping the state view, for example after an error, shows the content view again and
        // retries from page 1.
        multiStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                queryList.refresh();
            }
        });
    }

    private void initList() {

        queryList.setLayoutManager(new LinearLayoutManager(this));
        queryList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .margin(DensityUtil.dip2px(this, 15), 0).drawable(R.drawable.line).build());

        final AutoCommonAdapter<YaoList> adapter;
        LRecyclerViewAdapter mAdapter;
        // Kind 0 uses a row with form and reimbursement lines. Kinds 1 to 5 share a simpler row.
        // Any other value sets no adapter.
        switch (indexType) {
            case 0:
                // The adapter reads mData directly, so rows change on screen only after
                // notifyDataSetChanged.
                adapter = new AutoCommonAdapter<YaoList>(this, R.layout.query_list_yaoping_item, mData) {
                    @Override
                    protected void convert(ViewHolder holder, final YaoList yaoList, int position) {
                        TextView name = holder.getView(R.id.item_name);
                        TextView type = holder.getView(R.id.item_type);
                        TextView lx = holder.getView(R.id.item_baoxiao);

                        name.setText(yaoList.yao_name);

                        // Html.fromHtml renders the value after the label in the given color.
                        String strType = String.format("剂型:  <font color='#333333'>%s</font>", yaoList.yao_jixing);
                        String strLx = String.format("报销类型:  <font color='#333333'>%s</font>", yaoList.yao_baoxiaoleibie);
                        type.setText(Html.fromHtml(strType));
                        lx.setText(Html.fromHtml(strLx));
                        // setCompoundDrawables draws nothing unless the drawable has bounds, and
                        // getLeftDrawable sets them.
                        type.setCompoundDrawables(getLeftDrawable(R.drawable.jixing_icon), null, null, null);
                        lx.setCompoundDrawables(getLeftDrawable(R.drawable.baoxiao_icon), null, null, null);

                        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(QueryListActivity.this, QueryDetailActivity.class);
                                // The row object is passed together with indexType, so the detail
                                // screen receives both.
                                intent.putExtra("item", yaoList);
                                intent.putExtra("indexType", indexType);
                                startActivity(intent);
                            }
                        });
                    }
                };
                // Wraps the row adapter in the adapter type that LRecyclerView takes.
                mAdapter = new LRecyclerViewAdapter(adapter);
                queryList.setAdapter(mAdapter);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                adapter = new AutoCommonAdapter<YaoList>(this, R.layout.query_list_zhengliao_item, mData) {
                    @Override
                    protected void convert(ViewHolder holder, final YaoList yaoList, int position) {
                        TextView name = holder.getView(R.id.item_name);
                        TextView lx = holder.getView(R.id.item_baoxiao);
                        name.setText(yaoList.yao_name);
                        lx.setCompoundDrawables(getLeftDrawable(R.drawable.baoxiao_icon), null, null, null);
                        // For kinds 1 to 5 the value always comes from yao_jixing, and only the
                        // label and icon vary. Kind 1 keeps this label and the reimbursement icon,
                        // kind 2 switches the label, and kinds 3 to 5 switch both label and icon.
                        String strLx = String.format("报销类型:  <font color='#333333'>%s</font>", yaoList.yao_jixing);
                        if (indexType == 2) {
                            strLx = String.format("收费类别:  <font color='#333333'>%s</font>", yaoList.yao_jixing);
                        } else if (indexType == 3 || indexType == 4 || indexType == 5) {
                            strLx = String.format("疾病种类:  <font color='#333333'>%s</font>", yaoList.yao_jixing);
                            lx.setCompoundDrawables(getLeftDrawable(R.drawable.bingzhong_icon), null, null, null);
                        }

                        lx.setText(Html.fromHtml(strLx));

                        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(QueryListActivity.this, QueryDetailActivity.class);
                                intent.putExtra("item", yaoList);
                                intent.putExtra("indexType", indexType);
                                startActivity(intent);
                            }
                        });
                    }
                };
                mAdapter = new LRecyclerViewAdapter(adapter);
                queryList.setAdapter(mAdapter);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    public void refreshData(boolean refresh) {
        // Copied into a final local so the anonymous subscriber can read it.
        final boolean refreshing = refresh;
        // the first two keys are the search field and the page number
        String[] strings = new String[param.size()];
        // Keys come out in insertion order. For kind 0 that is "ypmc", "pagenum", "pagesize", so
        // strings[0] receives the search text and strings[1] the page number.
        param.keySet().toArray(strings);
        // put on an existing key replaces its value without changing its position.
        param.put(strings[0], type);
        param.put(strings[1], pageNum + "");

        BaseSubscriber subscriber = new BaseSubscriber<PublicsResponse>(this) {
            @Override
            public void onError(Throwable e) {
                // Both failure cases hide the progress HUD and stop the list's loading indicator.
                progressHUD.dismiss();
                queryList.refreshComplete(10);
                if (refreshing) {
                    refreshError(e);
                } else {
                    // A failed load-more rolls pageNum back, so the next load-more asks for the
                    // same page again. A failed refresh shows an error view instead.
                    pageNum--;
                }
            }

            @Override
            public void _onNext(PublicsResponse response) {
                super._onNext(response);
                queryList.refreshComplete(10);
                // A refresh replaces the rows, while a load-more appends to them.
                if (refreshing) mData.clear();
                mData.addAll(YaoList.get(response));
                queryList.getAdapter().notifyDataSetChanged();
                if (response.pageInfo != null) {
                    // If the first page reports a totalPageNum of 4, it is stored here. Later
                    // pages leave it alone until a refresh resets it to 1.
                    if (totalPageNum == 1) {
                        totalPageNum = response.pageInfo.get("totalPageNum").intValue();
                    }
                }
                // Picks the empty or content view from the row count after the update.
                refreshState();
            }
        };

        // Sends the current param map with the kind's code. The subscriber's callbacks handle the
        // result on both success and failure.
        App.getInstance().rsApiWrapper.publicQueryApi(param, code).subscribeWith(subscriber);


    }

    /**
     * Kinds 3, 4 and 5 share the "bzmc" search key and differ only in code, title and the list
     * they query.
     */
    private void switchType() {
        switch (indexType) {
            case 0:
                title = "药品目录";
                param.put("ypmc", type);
                code = "PUB2303";
                searchbarMid.setHint("搜索药品通用名");
                break;
            case 1:
                title = "诊疗项目";
                param.put("zlxmmc", type);
                code = "PUB2305";
                searchbarMid.setHint("搜索诊疗项目");
                break;
            case 2:
                title = "医疗服务设施";
                param.put("ylfwssmc", type);
                code = "PUB2307";
                searchbarMid.setHint("搜索医疗服务设施");
                break;
            case 3:
                title = "病种目录";
                param.put("bzmc", type);
                code = "PUB2309";
                searchbarMid.setHint("搜索疾病名称");
                break;
            case 4:
                title = "生育病种";
                param.put("bzmc", type);
                code = "PUB2311";
                searchbarMid.setHint("搜索疾病名称");
                break;
            case 5:
                title = "门诊慢性病";
                param.put("bzmc", type);
                code = "PUB2313";
                searchbarMid.setHint("搜索疾病名称");
                break;
            default:
                break;
        }
        // Added after the kind's search key, so the search key stays first in the map. Each page
        // asks for 10 rows, and the same 10 is passed to refreshComplete.
        param.put("pagenum", "1");
        param.put("pagesize", "10");
        toolbarTitle.setText(title);
    }

    private Drawable getLeftDrawable(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        // Bounds use the drawable's minimum size, which setCompoundDrawables needs before it will
        // draw.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private void refreshState() {
        // No rows, whether after a refresh or an empty result, shows the empty view.
        if (mData.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
    }

    /**
     * Clears all rows, then picks the view by error type. An IOException shows the error view,
     * with a timeout message for SocketTimeoutException. An ApiException shows the empty view with
     * the server's message. Anything else shows the unknown view with its message.
     */
    private void refreshError(Throwable e) {
        mData.clear();
        queryList.getAdapter().notifyDataSetChanged();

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

}
