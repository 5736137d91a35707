// Replacement of the old UI framework's system information: the screen's working area and the
// sizes of a window's frame, as AWT gives them.
package com.ms.wfc.app;

import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import java.awt.GraphicsEnvironment;

public class SystemInformation {
    public static Rectangle getWorkingArea() {
        java.awt.Rectangle r = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        return new Rectangle(r.x, r.y, r.width, r.height);
    }

    public static int getCaptionHeight() {
        return frameInsets().top - frameInsets().bottom;
    }

    public static Point getFixedFrameBorderSize() {
        return new Point(frameInsets().left, frameInsets().bottom);
    }

    private static java.awt.Insets frameInsets() {
        javax.swing.JDialog d = new javax.swing.JDialog();
        d.pack();
        java.awt.Insets i = d.getInsets();
        d.dispose();
        return i;
    }
}
