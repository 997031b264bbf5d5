// Stands in for com.github.jdsjlzx.recyclerview.LRecyclerView, which the registries don't serve.
// Written from the app's calls only.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

/**
 * A RecyclerView with pull-to-refresh (a header row at adapter position 0 that grows while pulled
 * down at the top) and load-more (a footer row; reaching it calls the load-more listener).
 * Used with an {@link LRecyclerViewAdapter}.
 */
public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private int pageSize;
    private float lastY = -1;
    private final int refreshHeight;
    private final TextView header;
    private final TextView footer;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        header = makeRow(context);
        footer = makeRow(context);
        // The header and footer rows are single views, so change animations must not clone them.
        if (getItemAnimator() instanceof SimpleItemAnimator)
            ((SimpleItemAnimator) getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Header and footer are plain centred text rows. The library's refresh header shows an arrow
     * and a progress indicator, and its load-more footer shows a progress view; neither is drawn
     * here.
     */
    private static TextView makeRow(Context context) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setTextColor(0xff888888);
        v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return v;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter)
            ((LRecyclerViewAdapter) adapter).setHeaderAndFooter(header, footer);
        super.setAdapter(adapter);
        updateFooter();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshing) setHeaderHeight(0);
    }

    /** Shows the refresh header and calls the refresh listener, as a pull would. */
    public void refresh() {
        if (!pullRefreshEnabled || refreshListener == null || refreshing) return;
        scrollToPosition(0);
        startRefresh();
    }

    /** Ends a refresh or load-more; a page with fewer than pageSize rows overall offers no load-more. */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        updateFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        updateFooter();
    }

    private void startRefresh() {
        refreshing = true;
        loadingMore = false;
        noMore = false;
        header.setText("正在刷新...");
        setHeaderHeight(refreshHeight);
        updateFooter();
        refreshListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp.height == height) return;
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    private int innerCount() {
        Adapter a = getAdapter();
        return a instanceof LRecyclerViewAdapter ? ((LRecyclerViewAdapter) a).getInnerItemCount() : 0;
    }

    private boolean canLoadMore() {
        int count = innerCount();
        return loadMoreListener != null && !refreshing && !loadingMore && !noMore && count > 0 && count >= pageSize;
    }

    private void updateFooter() {
        String text = null;
        if (loadingMore) text = "正在加载...";
        else if (noMore && innerCount() > 0) text = "没有更多了";
        footer.setText(text);
        ViewGroup.LayoutParams lp = footer.getLayoutParams();
        int height = text == null ? 0 : refreshHeight;
        if (lp.height != height) {
            lp.height = height;
            footer.setLayoutParams(lp);
        }
    }

    private boolean footerShown() {
        LayoutManager lm = getLayoutManager();
        Adapter a = getAdapter();
        if (lm == null || a == null || getChildCount() == 0) return false;
        int last = lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findLastVisibleItemPosition()
                : getChildAdapterPosition(getChildAt(getChildCount() - 1));
        return last >= a.getItemCount() - 2; // the last data row is on screen (the empty footer has no height to show)
    }

    private void maybeLoadMore() {
        if (canLoadMore() && footerShown()) {
            loadingMore = true;
            updateFooter();
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) maybeLoadMore();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) maybeLoadMore();
    }

    private boolean atTop() {
        return header.getParent() != null && !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean pullable = pullRefreshEnabled && refreshListener != null && !refreshing;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) lastY = e.getRawY();
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = header.getLayoutParams().height;
                if (pullable && atTop() && (dy > 0 || height > 0)) {
                    setHeaderHeight(height + (int) (dy / 2));
                    header.setText(header.getLayoutParams().height >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    if (header.getLayoutParams().height > 0) return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullable) {
                    if (header.getLayoutParams().height >= refreshHeight) startRefresh();
                    else setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }
}
