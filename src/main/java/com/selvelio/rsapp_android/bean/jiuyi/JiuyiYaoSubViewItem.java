/*
 * Renders a JiuyiYaoSubItem row from the jiuyi_yao_sub_item layout. onBindViews finds the two text
 * views once, and onUpdateViews fills them with the model's name and num each time the row is
 * bound.
 */
package com.selvelio.rsapp_android.bean.jiuyi;

import android.view.View;
import android.widget.TextView;

import com.lansavio.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;
import com.selvelio.rsapp_android.R;

/**
 * 药品零售mExpandableRecycleView中JiuyiYaoItem的子项Item
 */

public class JiuyiYaoSubViewItem extends AbstractExpandableAdapterItem {

    private JiuyiYaoSubItem item;

    private TextView mName;
    private TextView mNum;

    @Override
    public int getLayoutResId() {
        return R.layout.jiuyi_yao_sub_item;
    }

    @Override
    public void onBindViews(View root) {
        // The listener body is empty, so tapping a sub row starts no expand or collapse.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mName = (TextView) root.findViewById(R.id.tv_name);
        mNum = (TextView) root.findViewById(R.id.tv_num);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(Object model, int positionStart) {
        super.onUpdateViews(model, positionStart);

        onSetViews();
        onExpansionToggled(getExpandableListItem().isExpanded());

        // The cast throws ClassCastException if the model is not a JiuyiYaoSubItem. mName and mNum
        // must already have been found by onBindViews before this runs.
        item = (JiuyiYaoSubItem) model;
        mName.setText(item.name);
        mNum.setText(item.num);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {

    }
}
