// Replacement of the old UI framework's label.
package com.ms.wfc.ui;

import javax.swing.JLabel;

public class Label extends Control {
    public Label() {
        super(new JLabel());
    }

    public void setText(String text) { ((JLabel)m_component).setText(text); }

    public String getText() { return ((JLabel)m_component).getText(); }

    /** 0 left, 1 right, 2 centre. */
    public void setTextAlign(int align) {
        ((JLabel)m_component).setHorizontalAlignment(align == 1 ? JLabel.RIGHT : align == 2 ? JLabel.CENTER : JLabel.LEFT);
    }
}
