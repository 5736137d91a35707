// Replacement of the old UI framework's tree view event delegate.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class TreeViewEventHandler extends EventHandler {
    public TreeViewEventHandler(Object target, String methodName) {
        super(target, methodName);
    }
}
