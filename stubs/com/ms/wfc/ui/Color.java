// Replacement of the old UI framework's colour, holding an AWT colour.
package com.ms.wfc.ui;

public class Color {
    public static final Color BLACK = new Color(0, 0, 0);
    public static final Color BLUE = new Color(0, 0, 255);
    public static final Color RED = new Color(255, 0, 0);
    public static final Color LIGHTGRAY = new Color(192, 192, 192);
    public static final Color CONTROL = new Color(java.awt.SystemColor.control);
    public static final Color WINDOW = new Color(java.awt.SystemColor.window);
    public static final Color WINDOWTEXT = new Color(java.awt.SystemColor.windowText);

    final java.awt.Color m_awt;

    public Color(int red, int green, int blue) {
        m_awt = new java.awt.Color(red, green, blue);
    }

    private Color(java.awt.Color c) {
        m_awt = c;
    }
}
