// Replacement of the old UI framework's mouse event: where the mouse was pressed.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class MouseEvent extends Event {
    public int x;
    public int y;

    public MouseEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
