// Replacement of the old UI framework's tree view event: the node it concerns.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class TreeViewEvent extends Event {
    public TreeNode node;

    public TreeViewEvent(TreeNode node) {
        this.node = node;
    }
}
