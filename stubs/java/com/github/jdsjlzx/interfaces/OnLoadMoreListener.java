// Stands in for com.github.jdsjlzx.interfaces.OnLoadMoreListener (LRecyclerView), which the registries don't serve.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
