// Replacement of the old UI framework's brush: a fill colour.
package com.ms.wfc.ui;

public class Brush {
    final Color m_color;

    public Brush(Color color, int style) {
        m_color = color;
    }
}
