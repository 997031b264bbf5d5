package com.lansavio.expandablerecycleradapter.viewholder;

import com.lansavio.expandablerecycleradapter.model.ExpandableListItem;

/**
 * AdapterItem of an expandable list: knows the item it shows and can open or close it.
 */
public abstract class AbstractExpandableAdapterItem extends AbstractAdapterItem<Object> {

    /**
     * Opens or closes an item of the adapter; set by the adapter.
     */
    public interface ExpandCollapseListener {
        void onExpand(ExpandableListItem item);

        void onCollapse(ExpandableListItem item);
    }

    private ExpandableListItem mExpandableListItem;
    private ExpandCollapseListener mListener;

    public void setExpandCollapseListener(ExpandCollapseListener listener) {
        mListener = listener;
    }

    public ExpandableListItem getExpandableListItem() {
        return mExpandableListItem;
    }

    /**
     * Opens the item if it is closed, closes it if it is open.
     */
    public void doExpandOrUnexpand() {
        if (mExpandableListItem == null || mListener == null) {
            return;
        }
        if (mExpandableListItem.isExpanded()) {
            mListener.onCollapse(mExpandableListItem);
        } else {
            mListener.onExpand(mExpandableListItem);
        }
        onExpansionToggled(mExpandableListItem.isExpanded());
    }

    /**
     * Called after the item was opened or closed.
     */
    public abstract void onExpansionToggled(boolean expanded);

    @Override
    public void onUpdateViews(Object model, int position) {
        if (model instanceof ExpandableListItem) {
            mExpandableListItem = (ExpandableListItem) model;
        } else {
            mExpandableListItem = null;
        }
    }
}
