// Replacement of the old UI framework's mouse event delegate.
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class MouseEventHandler extends EventHandler {
    public MouseEventHandler(Object target, String methodName) {
        super(target, methodName);
    }
}
