// Replacement of the old UI framework's cancellable event: a handler sets cancel to stop the action.
package com.ms.wfc.core;

public class CancelEvent extends Event {
    public boolean cancel;
}
