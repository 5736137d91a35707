// Replacement of the old UI framework's cancellable tree view event.
package com.ms.wfc.ui;

public class TreeViewCancelEvent extends TreeViewEvent {
    public boolean cancel;

    public TreeViewCancelEvent(TreeNode node, boolean cancel) {
        super(node);
        this.cancel = cancel;
    }
}
