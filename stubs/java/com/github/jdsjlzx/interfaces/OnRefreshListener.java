// Stands in for com.github.jdsjlzx.interfaces.OnRefreshListener (LRecyclerView), which the registries don't serve.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
