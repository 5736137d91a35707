// Replacement of the old UI framework's delegate for cancellable events.
package com.ms.wfc.core;

public class CancelEventHandler extends EventHandler {
    public CancelEventHandler(Object target, String methodName) {
        super(target, methodName);
    }
}
