// Replacement of the old UI framework's group box: a titled panel that holds controls.
package com.ms.wfc.ui;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class GroupBox extends Control {
    public GroupBox() {
        super(new JPanel(null));
    }

    public void setText(String text) {
        super.setText(text);
        m_component.setBorder(BorderFactory.createTitledBorder(text));
    }
}
