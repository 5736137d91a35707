// Replacement of the old UI framework's item check event delegate.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class ItemCheckEventHandler extends EventHandler {
    public ItemCheckEventHandler(Object target, String methodName) {
        super(target, methodName);
    }
}
