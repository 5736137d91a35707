// Replacement of the old UI framework's bitmap, on an AWT image.
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;

public class Bitmap {
    final BufferedImage m_image;

    public Bitmap(int width, int height) {
        m_image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    public Graphics getGraphics() { return new Graphics(m_image.createGraphics()); }
}
