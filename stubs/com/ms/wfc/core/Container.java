// Replacement of the old UI framework's component container that forms keep and dispose.
package com.ms.wfc.core;

public class Container {
    public void dispose() {
    }
}
