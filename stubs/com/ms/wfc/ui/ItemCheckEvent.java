// Replacement of the old UI framework's item check event: the item and its new and current
// check states (1 checked, 0 clear).
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class ItemCheckEvent extends Event {
    public int index;
    public int newValue;
    public int currentValue;

    public ItemCheckEvent(int index, int newValue, int currentValue) {
        this.index = index;
        this.newValue = newValue;
        this.currentValue = currentValue;
    }
}
