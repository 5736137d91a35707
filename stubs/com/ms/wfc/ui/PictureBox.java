// Replacement of the old UI framework's picture box: shows a bitmap.
package com.ms.wfc.ui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class PictureBox extends Control {
    public PictureBox() {
        super(new JLabel());
        ((JLabel)m_component).setVerticalAlignment(JLabel.TOP);
    }

    public void setImage(Bitmap image) { ((JLabel)m_component).setIcon(new ImageIcon(image.m_image)); }

    /**
     * Ignored; WFC stretches or centres the image by it.
     */
    public void setSizeMode(int mode) { }

    public void setBorderStyle(int style) {
        m_component.setBorder(style == 0 ? null : javax.swing.BorderFactory.createLoweredBevelBorder());
    }
}
