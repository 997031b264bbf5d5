/*
 * Header row of the sticky-header file list, holding the group's prefix text and telling the
 * adapter which layout to inflate for it.
 */
package com.selvelio.rsapp_android.bean.file;

import com.selvelio.rsapp_android.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Group header row of the sticky-header file list (file_head_item); it always sticks.
 */
public class HeadItem extends DataBean {

    /**
     * Set only in the constructor and read through getPrefix; nothing here changes it afterwards.
     */
    private String prefix;

    public HeadItem(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public boolean shouldSticky() {
        return true;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapterType) {
        return R.layout.file_head_item;
    }
}
