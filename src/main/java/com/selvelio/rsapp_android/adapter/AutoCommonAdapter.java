/*
 * Hooks screen scaling into CommonAdapter's holder creation and leaves binding to subclasses.
 */
package com.selvelio.rsapp_android.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * A CommonAdapter whose row views are scaled to the screen (AutoUtils) when created.
 */
public abstract class AutoCommonAdapter<T> extends CommonAdapter<T> {

    public AutoCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Scaling runs once per created holder, not per bind, so a recycled row is never scaled a
        // second time.
        ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        AutoUtils.autoSize(holder.getConvertView());
        return holder;
    }
}
