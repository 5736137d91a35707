// Replacement of the old UI framework's tree view, on a JTree whose model is the TreeNode objects
// themselves under a hidden root; selection, expansion and collapse reach the form's handlers.
package com.ms.wfc.ui;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class TreeView extends Control {
    private final TreeNode m_root = new TreeNode();
    private final List<TreeModelListener> m_listeners = new ArrayList<>();
    final JTree m_tree;

    public TreeView() {
        super(new JScrollPane());
        m_root.m_view = this;
        m_tree = new JTree(new Model());
        m_tree.setRootVisible(false);
        m_tree.setShowsRootHandles(true);
        ((JScrollPane)m_component).setViewportView(m_tree);
    }

    private class Model implements TreeModel {
        public Object getRoot() { return m_root; }
        public Object getChild(Object parent, int index) { return ((TreeNode)parent).getNode(index); }
        public int getChildCount(Object parent) { return ((TreeNode)parent).getNodeCount(); }
        public boolean isLeaf(Object node) { return ((TreeNode)node).getNodeCount() == 0; }
        public void valueForPathChanged(TreePath path, Object value) { }
        public int getIndexOfChild(Object parent, Object child) { return ((TreeNode)parent).m_nodes.indexOf(child); }
        public void addTreeModelListener(TreeModelListener l) { m_listeners.add(l); }
        public void removeTreeModelListener(TreeModelListener l) { m_listeners.remove(l); }
    }

    TreePath pathOf(TreeNode node) {
        LinkedList<Object> path = new LinkedList<>();
        for (TreeNode n = node; n != null; n = n.m_parent)
            path.addFirst(n);
        return new TreePath(path.toArray());
    }

    void nodeChanged(TreeNode node) {
        TreeNode parent = node.m_parent;
        TreeModelEvent e = new TreeModelEvent(this, pathOf(parent), new int[] {parent.m_nodes.indexOf(node)}, new Object[] {node});
        for (TreeModelListener l : new ArrayList<>(m_listeners))
            l.treeNodesChanged(e);
    }

    void nodeInserted(TreeNode parent, int index, TreeNode node) {
        TreeModelEvent e = new TreeModelEvent(this, pathOf(parent), new int[] {index}, new Object[] {node});
        for (TreeModelListener l : new ArrayList<>(m_listeners))
            l.treeNodesInserted(e);
        m_tree.expandPath(new TreePath(m_root));
    }

    void nodeRemoved(TreeNode parent, int index, TreeNode node) {
        TreeModelEvent e = new TreeModelEvent(this, pathOf(parent), new int[] {index}, new Object[] {node});
        for (TreeModelListener l : new ArrayList<>(m_listeners))
            l.treeNodesRemoved(e);
    }

    public int addNode(TreeNode node) { return m_root.addNode(node); }

    public void insertNode(int index, TreeNode node) { m_root.insertNode(index, node); }

    public TreeNode getNode(int index) { return m_root.getNode(index); }

    public int getNodeCount() { return m_root.getNodeCount(); }

    public void setNodes(TreeNode[] nodes) {
        removeAll();
        for (TreeNode n : nodes)
            addNode(n);
    }

    public void removeAll() {
        while (m_root.getNodeCount() > 0)
            m_root.getNode(m_root.getNodeCount() - 1).remove();
    }

    public TreeNode getSelectedNode() {
        Object n = m_tree.getLastSelectedPathComponent();
        return n == m_root ? null : (TreeNode)n;
    }

    public void setSelectedNode(TreeNode node) {
        if (node == null)
            m_tree.clearSelection();
        else
            m_tree.setSelectionPath(pathOf(node));
    }

    /**
     * Empty, so each change repaints at once; WFC holds redrawing until endUpdate.
     */
    public void beginUpdate() { }

    public void endUpdate() { }

    /**
     * Ignored, so nodes show no images and their image indices have no effect; WFC draws them from
     * this list.
     */
    public void setImageList(ImageList list) { }

    /**
     * Ignored; WFC sets the child indent in pixels from it.
     */
    public void setIndent(int indent) { }

    /**
     * Ignored; WFC keeps the selection highlighted on focus loss when this is false.
     */
    public void setHideSelection(boolean value) { }

    /** Shows the menu on a right click. */
    public void setContextMenu(ContextMenu menu) { m_tree.setComponentPopupMenu(menu.m_popup); }

    public void addOnAfterSelect(TreeViewEventHandler handler) {
        m_tree.addTreeSelectionListener(e -> {
            TreeNode n = getSelectedNode();
            if (n != null)
                handler.invoke(this, new TreeViewEvent(n));
        });
    }

    public void addOnAfterExpand(TreeViewEventHandler handler) {
        m_tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent e) { fire(handler, e); }
            public void treeCollapsed(TreeExpansionEvent e) { }
        });
    }

    public void addOnAfterCollapse(TreeViewEventHandler handler) {
        m_tree.addTreeExpansionListener(new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent e) { }
            public void treeCollapsed(TreeExpansionEvent e) { fire(handler, e); }
        });
    }

    private void fire(TreeViewEventHandler handler, TreeExpansionEvent e) {
        Object n = e.getPath().getLastPathComponent();
        if (n != m_root)
            handler.invoke(this, new TreeViewEvent((TreeNode)n));
    }
}
