// Replacement of the old UI framework's radio button; checking one unchecks the others on the same parent.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.Component;
import javax.swing.JRadioButton;

public class RadioButton extends Control {
    public RadioButton() {
        super(new JRadioButton());
        button().addActionListener(e -> setChecked(true));
    }

    private JRadioButton button() { return (JRadioButton)m_component; }

    public void setText(String text) { button().setText(text); }

    public String getText() { return button().getText(); }

    public boolean getChecked() { return button().isSelected(); }

    public void setChecked(boolean value) {
        button().setSelected(value);
        if (value && m_component.getParent() != null)
            for (Component c : m_component.getParent().getComponents())
                if (c != m_component && c instanceof JRadioButton)
                    ((JRadioButton)c).setSelected(false);
    }

    public void addOnCheckedChanged(EventHandler handler) {
        button().addItemListener(e -> handler.invoke(this, Event.EMPTY));
    }
}
