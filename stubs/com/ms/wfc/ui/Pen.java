// Replacement of the old UI framework's pen: a colour and a line width.
package com.ms.wfc.ui;

public class Pen {
    final Color m_color;
    final int m_width;

    public Pen(Color color, int style, int width) {
        m_color = color;
        m_width = width;
    }
}
