// Replacement of the old UI framework's push button; with a dialog result, a click sets it on the form.
package com.ms.wfc.ui;

import javax.swing.JButton;

public class Button extends Control {
    private int m_dialogResult;

    public Button() {
        super(new JButton());
        ((JButton)m_component).addActionListener(e -> {
            Form f = getForm();
            if (m_dialogResult != 0 && f != null)
                f.setDialogResult(m_dialogResult);
        });
    }

    public void setText(String text) { ((JButton)m_component).setText(text); }

    public String getText() { return ((JButton)m_component).getText(); }

    public void setDialogResult(int result) { m_dialogResult = result; }

    public void addOnClick(com.ms.wfc.core.EventHandler handler) {
        ((JButton)m_component).addActionListener(e -> handler.invoke(this, com.ms.wfc.core.Event.EMPTY));
    }
}
