// Replacement of the old UI framework's tree node: a text, image indices and child nodes, shown by
// the TreeView it belongs to. A top-level node has no parent.
package com.ms.wfc.ui;

import java.util.ArrayList;

public class TreeNode {
    final ArrayList<TreeNode> m_nodes = new ArrayList<>();
    TreeNode m_parent;
    TreeView m_view;
    private String m_text;
    private int m_imageIndex;

    public TreeNode() {
        this("");
    }

    public TreeNode(String text) {
        m_text = text;
    }

    public TreeNode(String text, TreeNode[] children) {
        this(text);
        for (TreeNode n : children)
            addNode(n);
    }

    public String getText() { return m_text; }

    public void setText(String text) {
        m_text = text;
        TreeView v = getTreeView();
        if (v != null)
            v.nodeChanged(this);
    }

    public String toString() { return m_text; }

    public int getImageIndex() { return m_imageIndex; }

    public void setImageIndex(int index) { m_imageIndex = index; }

    /**
     * Ignored here; WFC shows this image while the node is selected.
     */
    public void setSelectedImageIndex(int index) { }

    public TreeNode getParent() {
        return m_parent == null || m_parent.m_view != null ? null : m_parent;
    }

    public TreeView getTreeView() {
        TreeNode n = this;
        while (n.m_parent != null)
            n = n.m_parent;
        return n.m_view;
    }

    public int getNodeCount() { return m_nodes.size(); }

    public TreeNode getNode(int index) { return m_nodes.get(index); }

    public TreeNode getFirstNode() { return m_nodes.isEmpty() ? null : m_nodes.get(0); }

    /** The position among the siblings. */
    public int getIndex() { return m_parent == null ? -1 : m_parent.m_nodes.indexOf(this); }

    public TreeNode getNextNode() { return sibling(1); }

    public TreeNode getPrevNode() { return sibling(-1); }

    private TreeNode sibling(int step) {
        int i = getIndex() + step;
        return m_parent == null || i < 0 || i >= m_parent.m_nodes.size() ? null : m_parent.m_nodes.get(i);
    }

    public int addNode(TreeNode node) {
        insertNode(m_nodes.size(), node);
        return m_nodes.size() - 1;
    }

    public void insertNode(int index, TreeNode node) {
        if (node.m_parent != null)
            node.remove();
        node.m_parent = this;
        m_nodes.add(index, node);
        TreeView v = getTreeView();
        if (v != null)
            v.nodeInserted(this, index, node);
    }

    public void remove() {
        if (m_parent == null)
            return;
        TreeView v = getTreeView();
        TreeNode parent = m_parent;
        int index = getIndex();
        parent.m_nodes.remove(index);
        m_parent = null;
        if (v != null)
            v.nodeRemoved(parent, index, this);
    }

    public void expand() {
        TreeView v = getTreeView();
        if (v != null)
            v.m_tree.expandPath(v.pathOf(this));
    }

    public void collapse() {
        TreeView v = getTreeView();
        if (v != null)
            v.m_tree.collapsePath(v.pathOf(this));
    }

    public void ensureVisible() {
        TreeView v = getTreeView();
        if (v != null)
            v.m_tree.scrollPathToVisible(v.pathOf(this));
    }
}
