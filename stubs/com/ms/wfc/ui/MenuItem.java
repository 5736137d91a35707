// Replacement of the old UI framework's menu item.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import javax.swing.JMenuItem;

public class MenuItem {
    final JMenuItem m_item = new JMenuItem();

    public void setText(String text) { m_item.setText(text); }

    public void setEnabled(boolean value) { m_item.setEnabled(value); }

    public void addOnClick(EventHandler handler) {
        m_item.addActionListener(e -> handler.invoke(this, Event.EMPTY));
    }
}
