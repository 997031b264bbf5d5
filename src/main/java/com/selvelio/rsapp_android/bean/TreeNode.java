/*
 * Mutable tree in which each node holds a string map, a parent link and a child list. root() makes
 * a node with a null value. addChild sets the child's parent and then appends the child, so the
 * links stay consistent when the tree is built through the add methods.
 */
package com.selvelio.rsapp_android.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TreeNode {

    public static TreeNode root() {
        return new TreeNode(null);
    }

    private TreeNode mParent;

    private final List<TreeNode> children = new ArrayList<>();

    Map<String, String> value;


    public TreeNode(Map<String, String> map) {
        this.value = map;
    }

    /**
     * Returns this, not the child, so several calls can chain on the same parent.
     */
    public TreeNode addChild(TreeNode node) {
        node.mParent = this;
        this.children.add(node);
        return this;
    }


    public TreeNode addChildren(TreeNode... nodes) {
        for (TreeNode node : nodes)
            addChild(node);
        return this;
    }


    public TreeNode addChildren(Collection<TreeNode> nodes) {
        for (TreeNode node : nodes)
            addChild(node);
        return this;
    }


    public List<TreeNode> getChildren() {
        // A read-only view of the child list: later addChild calls show through it, but callers
        // cannot modify it.
        return Collections.unmodifiableList(this.children);
    }


    public int size() {
        return this.children.size();
    }


    public TreeNode getParent() {
        return this.mParent;
    }

    // 未实现，始终返回 -1
    public int deleteChild(TreeNode node) {
        return -1;
    }

}
