/*
 * Renders a JiuyiYaoItem row with its name and an arrow. A tap on the row calls the base class's
 * doExpandOrUnexpand, and onExpansionToggled rotates the arrow to show the state. On every bind,
 * onUpdateViews first resets the arrow to arrow_down and then animates it to match the item's
 * current expanded state.
 */
package com.selvelio.rsapp_android.bean.jiuyi;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;
import com.selvelio.rsapp_android.R;

/**
 * 药品零售ExpandableRecycleView中每一个Item
 */

public class JiuyiYaoViewItem extends AbstractExpandableAdapterItem {

    private JiuyiYaoItem yaoItem;

    private TextView mName;
    private ImageView mArrow;

    @Override
    public int getLayoutResId() {
        return R.layout.jiuyi_yao_item;
    }

    @Override
    public void onBindViews(View root) {
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExpandOrUnexpand();
            }
        });

        mName = (TextView) root.findViewById(R.id.tv_name);
        mArrow = (ImageView) root.findViewById(R.id.iv_arrow);
    }

    @Override
    public void onSetViews() {
        mArrow.setImageResource(0);
        mArrow.setImageResource(R.mipmap.arrow_down);
    }

    @Override
    public void onUpdateViews(Object model, int positionStart) {
        super.onUpdateViews(model, positionStart);

        onSetViews();
        onExpansionToggled(getExpandableListItem().isExpanded());

        // The cast throws ClassCastException for any model that is not a JiuyiYaoItem.
        yaoItem = (JiuyiYaoItem) model;
        mName.setText(yaoItem.name);
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        // An expanded item rotates the arrow from 0° to 90°, and a collapsed one from 90° to 0°.
        // For example, binding a collapsed item plays 90° to 0° over 300 ms and ends with the
        // unrotated arrow_down image.
        float fromDegrees = 0f;
        float toDegrees = 90f;
        if (!expanded) {
            fromDegrees = 90f;
            toDegrees = 0f;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mArrow, View.ROTATION, fromDegrees, toDegrees);
        objectAnimator.setDuration(300);
        objectAnimator.start();
    }
}
