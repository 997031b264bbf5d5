/*
 * Shows a paged list of search results for the keyword passed in the launching intent, and opens a
 * detail screen when a row is tapped. onCreate binds the views, installs the listeners and
 * adapter, and then calls list.refresh(), which leads to loadData(true). Load-more first advances
 * pageNum and then calls loadData(false). mDatas is the one list shared by the adapter and
 * loadData, so every change to it is followed by notifyDataSetChanged. pageNum and totalPageNum
 * together decide whether another page may be requested, and refreshError maps a failed request to
 * a state of multiStateView.
 */
package com.selvelio.rsapp_android.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.kennyc.view.MultiStateView;
import com.selvelio.rsapp_android.R;
import com.selvelio.rsapp_android.adapter.AutoCommonAdapter;
import com.selvelio.rsapp_android.base.App;
import com.selvelio.rsapp_android.base.BaseActivity;
import com.selvelio.rsapp_android.bean.BaseSubscriber;
import com.selvelio.rsapp_android.bean.home.SearchItem;
import com.selvelio.rsapp_android.bean.response.PublicsResponse;
import com.selvelio.rsapp_android.service.ApiException;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  /**
   * Replaced in onCreate by the "keywords" intent extra and sent as the "ssmc" parameter; if the
   * extra is absent, getStringExtra yields null rather than keeping "".
   */
  String keywords = "";
  @BindView(R.id.list)
  LRecyclerView list;
  /**
   * Handed to the adapter by reference, so loadData changes what the list shows by mutating this
   * list in place.
   */
  List<SearchItem> mDatas = new ArrayList<>();
  @BindView(R.id.multiStateView)
  MultiStateView multiStateView;
  /**
   * One-based page number sent as "pagenum"; totalPageNum starts at 1, so load-more reports no
   * more pages until a response supplies a larger count.
   */
  int pageNum = 1;
  int totalPageNum = 1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search);
    ButterKnife.bind(this);
    toolbarTitle.setText("搜索结果");
    keywords = getIntent().getStringExtra("keywords");
    // Listeners and adapter are set up before list.refresh(), so the first load has a handler to
    // run and a list to fill.
    initListener();
    initList();
    list.refresh();
  }

  private void initList() {
    initList(list, 0);
    // Rows are built from mDatas through the wrapped common adapter, using the search_item layout.
    LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(
        new AutoCommonAdapter<SearchItem>(this, R.layout.search_item, mDatas) {
          @Override
          protected void convert(ViewHolder holder, final SearchItem searchItem, int i) {
            holder.setText(R.id.title, searchItem.title);
            // A null or empty author gets placeholder text instead of a blank field.
            if (TextUtils.isEmpty(searchItem.author)) {
              holder.setText(R.id.author, "未署名");
            } else {
              holder.setText(R.id.author, searchItem.author);
            }
            holder.setText(R.id.date, searchItem.date);
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Only the item id is passed on; the detail screen fetches the rest of the record
                // itself.
                SearchActivity.this.jumpTo(SearchDetailActivity.class, searchItem.id);
              }
            });
          }
        });
    list.setAdapter(adapter);
  }

  private void initListener() {
    // Tapping the empty or error view switches back to content and starts again from page 1.
    multiStateView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        list.refresh();
      }
    });
    list.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Rows are cleared at once only when more than one page (20) is held; for example 15 rows
        // stay visible until loadData(true) replaces them, while 40 rows are cleared immediately.
        if (mDatas.size() > 20) {
          mDatas.clear();
          list.getAdapter().notifyDataSetChanged();
        }
        // Both counters are reset, because the total is re-read only while totalPageNum is still
        // 1.
        pageNum = 1;
        totalPageNum = 1;
        loadData(true);
      }
    });
    list.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore() {
        // Example: with totalPageNum 3, pages 2 and 3 are fetched, and at pageNum 3 the list is
        // marked as having no more.
        if (pageNum < totalPageNum) {
          pageNum++;
          loadData(false);
        } else {
          list.setNoMore(true);
        }
      }
    });
  }

  private void loadData(final boolean refresh) {
    // LinkedHashMap keeps the parameters in insertion order.
    Map<String, String> param = new LinkedHashMap<>();
    param.put("ssmc", keywords);
    param.put("sslx", "");
    param.put("pagenum", pageNum + "");
    // Page size 20 matches the 20 passed to refreshComplete and the threshold in onRefresh.
    param.put("pagesize", "20");
    App.getInstance().rsApiWrapper.publicQueryApi(param, "PUB2220")
        .subscribeWith(new BaseSubscriber<PublicsResponse>(this) {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
          }

          @Override
          public void _onNext(PublicsResponse data) {
            super._onNext(data);
            // The state depends only on the page just received, so an empty later page also shows
            // the empty state.
            if (data.data.size() == 0) {
              multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
              multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            }
            // A refresh replaces the rows; load-more appends to them.
            if (refresh) {
              mDatas.clear();
            }
            mDatas.addAll(SearchItem.get(data));
            list.getAdapter().notifyDataSetChanged();
            // Read only while totalPageNum is still the default 1, which in practice means once
            // per refresh cycle.
            if (data.pageInfo != null && totalPageNum == 1) {
              totalPageNum = data.pageInfo.get("totalPageNum").intValue();
            }
          }

          @Override
          public void onError(Throwable e) {
            // The refresh or load-more in progress is ended on the error path too, not only in
            // onComplete.
            list.refreshComplete(20);
            SearchActivity.this.refreshError(e);
          }

          @Override
          public void onComplete() {
            super.onComplete();
            list.refreshComplete(20);
          }
        });
  }

  /**
   * IOException shows the error state, with a timeout message for SocketTimeoutException;
   * ApiException shows the empty state with its message; anything else shows the unknown state
   * with the message in item_two.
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
