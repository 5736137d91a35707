// Replacement of the old UI framework's point (also used for sizes).
package com.ms.wfc.ui;

public class Point {
    public int x;
    public int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
