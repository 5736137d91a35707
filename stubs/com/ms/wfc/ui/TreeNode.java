// Stand-in for the old UI framework's tree node: a text with child nodes.
package com.ms.wfc.ui;

import java.util.ArrayList;

public class TreeNode {
    private final ArrayList<TreeNode> m_nodes = new ArrayList<>();

    public TreeNode getNode(int index) {
        return m_nodes.get(index);
    }
}
