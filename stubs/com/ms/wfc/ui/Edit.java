// Replacement of the old UI framework's one-line edit box.
package com.ms.wfc.ui;

import javax.swing.JTextField;

public class Edit extends Control {
    public Edit() {
        super(new JTextField());
    }

    public void setText(String text) { ((JTextField)m_component).setText(text); }

    public String getText() { return ((JTextField)m_component).getText(); }

    public void selectAll() { ((JTextField)m_component).selectAll(); }

    /** 0 left, 1 right, 2 centre. */
    public void setTextAlign(int align) {
        ((JTextField)m_component).setHorizontalAlignment(align == 1 ? JTextField.RIGHT : align == 2 ? JTextField.CENTER : JTextField.LEFT);
    }
}
