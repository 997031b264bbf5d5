/*
 * A child row of a drug entry that holds a name and a quantity as text, both set through the
 * constructor.
 */
package com.selvelio.rsapp_android.bean.jiuyi;

import com.lansavio.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

/**
 * 药品零售列表Item中的子Item
 */

public class JiuyiYaoSubItem implements ExpandableListItem {

    public String name; //名字
    public String num;  //数量

    public boolean mExpanded = false; //该item是否已经展开

    public JiuyiYaoSubItem(String name, String num) {
        this.name = name;
        this.num = num;
    }

    @Override
    public List<String> getChildItemList() {
        // Returns null to mark that this child has no children of its own.
        return null;
    }

    @Override
    public boolean isExpanded() {
        // Returns false whatever mExpanded holds, even though setExpanded still updates that
        // field.
        return false;
    }
    @Override
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
