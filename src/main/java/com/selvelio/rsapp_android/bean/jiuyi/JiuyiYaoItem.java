/*
 * A top-level drug row in an expandable list. It reports and stores its expanded state through the
 * ExpandableListItem methods and offers mDetails as its children.
 */
package com.selvelio.rsapp_android.bean.jiuyi;

import com.lansavio.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

/**
 * 药品零售列表Item
 */

public class JiuyiYaoItem implements ExpandableListItem {

    public String name; //药品名字

    public boolean mExpanded = false; //该item是否已经展开

    public List<JiuyiYaoSubItem> mDetails; //用来填充子item的数据集

    @Override
    public List<JiuyiYaoSubItem> getChildItemList() {
        // Returns the field itself, which is null until mDetails is assigned.
        return mDetails;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
