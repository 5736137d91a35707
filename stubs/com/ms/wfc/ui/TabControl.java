// Replacement of the old UI framework's tab control, on a JTabbedPane: its controls are its tab
// pages; a page selected before the pages are added is selected once they are.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JTabbedPane;

public class TabControl extends Control {
    private final List<TabPage> m_tabs = new ArrayList<>();
    private int m_selected = -1;

    public TabControl() {
        super(new JTabbedPane());
    }

    private JTabbedPane pane() { return (JTabbedPane)m_component; }

    public void setNewControls(Control[] controls) {
        m_tabs.clear();
        pane().removeAll();
        for (Control c : controls) {
            TabPage page = (TabPage)c;
            page.m_parent = this;
            m_tabs.add(page);
            pane().addTab(page.getText(), page.m_component);
        }
        if (m_selected >= 0 && m_selected < m_tabs.size())
            pane().setSelectedIndex(m_selected);
    }

    public void setTabs(TabPage[] tabs) { setNewControls(tabs); }

    void captionChanged(TabPage page) {
        int i = m_tabs.indexOf(page);
        if (i >= 0)
            pane().setTitleAt(i, page.getText());
    }

    public int getSelectedIndex() { return pane().getSelectedIndex(); }

    public void setSelectedIndex(int index) {
        m_selected = index;
        if (index < m_tabs.size())
            pane().setSelectedIndex(index);
    }

    public TabPage getSelectedTab() {
        int i = getSelectedIndex();
        return i < 0 ? null : m_tabs.get(i);
    }

    public void setSelectedTab(TabPage page) { setSelectedIndex(m_tabs.indexOf(page)); }

    /**
     * Ignored; WFC draws the tabs as tabs, buttons or flat buttons by it.
     */
    public void setAppearance(int appearance) { }

    /**
     * Ignored; tabs keep their Swing size, while WFC sizes them by it.
     */
    public void setItemSize(Point size) { }

    public void addOnSelectedIndexChanged(EventHandler handler) {
        pane().addChangeListener(e -> handler.invoke(this, Event.EMPTY));
    }
}
