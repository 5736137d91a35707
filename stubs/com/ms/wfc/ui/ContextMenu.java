// Replacement of the old UI framework's context menu, on a Swing popup menu; an item with the
// text "-" is a separator.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ContextMenu {
    final JPopupMenu m_popup = new JPopupMenu();

    public void setMenuItems(MenuItem[] items) {
        m_popup.removeAll();
        for (MenuItem item : items)
            if ("-".equals(item.m_item.getText()))
                m_popup.addSeparator();
            else
                m_popup.add(item.m_item);
    }

    public void addOnPopup(EventHandler handler) {
        m_popup.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) { handler.invoke(ContextMenu.this, Event.EMPTY); }
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
            public void popupMenuCanceled(PopupMenuEvent e) { }
        });
    }
}
