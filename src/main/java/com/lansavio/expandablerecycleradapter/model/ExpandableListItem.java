package com.lansavio.expandablerecycleradapter.model;

import java.util.List;

/**
 * An item of an expandable list: its children are shown below it while it is expanded.
 */
public interface ExpandableListItem {

    /**
     * @return the children of this item, or null for a leaf
     */
    List<?> getChildItemList();

    boolean isExpanded();

    void setExpanded(boolean expanded);
}
