/*
 * Flattens a tree of items into the rows a RecyclerView shows, and keeps that flat list in step as
 * items open and close. The constructor lists each top-level item followed by its visible
 * descendants. Expandable item views call onExpand and onCollapse, which splice descendants into
 * or out of mShown and notify RecyclerView of that range. View type ints are indexes into mTypes;
 * getItemViewType(int) fills the list and onCreateViewHolder reads it.
 */
package com.lansavio.expandablerecycleradapter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansavio.expandablerecycleradapter.model.ExpandableListItem;
import com.lansavio.expandablerecycleradapter.viewholder.AbstractAdapterItem;
import com.lansavio.expandablerecycleradapter.viewholder.AbstractExpandableAdapterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, some of them ExpandableListItem: the children of an
 * expanded item are shown right below it. Subclasses give a type key for each item and the
 * AdapterItem that shows that type.
 */
public abstract class BaseExpandableAdapter extends RecyclerView.Adapter<BaseExpandableAdapter.ItemViewHolder>
        implements AbstractExpandableAdapterItem.ExpandCollapseListener {

    /** The rows shown, in order: top-level items and the children of expanded ones. */
    private final List<Object> mShown = new ArrayList<>();
    /** Type keys returned by getItemViewType(Object); the index is RecyclerView's view type. */
    private final List<Object> mTypes = new ArrayList<>();

    /**
     * Null data gives an empty adapter. Items are added to the adapter's own list, so later
     * changes to the caller's list are not seen.
     */
    public BaseExpandableAdapter(List data) {
        if (data != null) {
            for (Object o : data) {
                mShown.add(o);
                addShownChildren(o, mShown);
            }
        }
    }

    /**
     * @param type a key returned by getItemViewType(Object)
     * @return a new AdapterItem that shows items of that type
     */
    @NonNull
    public abstract AbstractAdapterItem<Object> getItemView(Object type);

    /**
     * @return the type key of an item
     */
    public abstract Object getItemViewType(Object t);

    /**
     * Appends o's visible descendants depth first, and adds nothing unless o is an expanded
     * ExpandableListItem with children. Example: A is open with children B (open, with child C)
     * and D; this adds B, C, D.
     */
    private static void addShownChildren(Object o, List<Object> out) {
        if (!(o instanceof ExpandableListItem)) {
            return;
        }
        ExpandableListItem item = (ExpandableListItem) o;
        List<?> children = item.getChildItemList();
        if (!item.isExpanded() || children == null) {
            return;
        }
        for (Object child : children) {
            out.add(child);
            addShownChildren(child, out);
        }
    }

    /**
     * Compares by identity, so an equal but distinct object is not found. -1 means the item is not
     * shown, for example because it sits under a collapsed parent.
     */
    private int indexOf(Object o) {
        for (int i = 0; i < mShown.size(); i++) {
            if (mShown.get(i) == o) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live list, not a copy; changing it without notifying the adapter leaves
     * RecyclerView out of step.
     */
    public List<Object> getDataList() {
        return mShown;
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    /**
     * The first new key gets 0, the next new key 1, and so on. Keys are matched with equals, so
     * they need a consistent equals.
     */
    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(mShown.get(position));
        int index = mTypes.indexOf(type);
        if (index < 0) {
            mTypes.add(type);
            index = mTypes.size() - 1;
        }
        return index;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractAdapterItem<Object> item = getItemView(mTypes.get(viewType));
        View root = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        // Only expandable items get this adapter as their listener, which is how their taps reach
        // onExpand and onCollapse.
        if (item instanceof AbstractExpandableAdapterItem) {
            ((AbstractExpandableAdapterItem) item).setExpandCollapseListener(this);
        }
        item.onBindViews(root);
        item.onSetViews();
        return new ItemViewHolder(root, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.item.onUpdateViews(mShown.get(position), position);
    }

    @Override
    public void onExpand(ExpandableListItem o) {
        int position = indexOf(o);
        if (position < 0 || o.isExpanded()) {
            return;
        }
        // The flag is set before collecting, since addShownChildren lists children only of an
        // expanded item. An item that is already open or not shown returns above without any
        // change.
        o.setExpanded(true);
        List<Object> added = new ArrayList<>();
        addShownChildren(o, added);
        mShown.addAll(position + 1, added);
        notifyItemRangeInserted(position + 1, added.size());
    }

    @Override
    public void onCollapse(ExpandableListItem o) {
        int position = indexOf(o);
        if (position < 0 || !o.isExpanded()) {
            return;
        }
        List<Object> shownChildren = new ArrayList<>();
        // Collected while the item is still expanded, so the count covers open grandchildren too.
        // They sit right after the item, and each pass removes the row at position + 1.
        addShownChildren(o, shownChildren);
        o.setExpanded(false);
        for (int i = 0; i < shownChildren.size(); i++) {
            mShown.remove(position + 1);
        }
        notifyItemRangeRemoved(position + 1, shownChildren.size());
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        final AbstractAdapterItem<Object> item;

        ItemViewHolder(View itemView, AbstractAdapterItem<Object> item) {
            super(itemView);
            this.item = item;
        }
    }
}
