// Replacement of the old UI framework's list box, on a JList; a sorted list keeps its items in the
// order of their texts.
package com.ms.wfc.ui;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ListBox extends Control {
    final DefaultListModel<Object> m_items = new DefaultListModel<>();
    final JList<Object> m_list = new JList<>(m_items);
    private boolean m_sorted;

    public ListBox() {
        super(new JScrollPane());
        ((JScrollPane)m_component).setViewportView(m_list);
    }

    public void setSorted(boolean value) { m_sorted = value; }

    /** Adds the item, at its place by text in a sorted list, and returns its index. */
    public int addItem(Object item) {
        int i = m_items.size();
        if (m_sorted)
            while (i > 0 && m_items.get(i - 1).toString().compareTo(item.toString()) > 0)
                i--;
        m_items.add(i, item);
        return i;
    }

    public Object getItem(int index) { return m_items.get(index); }

    public void setItems(Object[] items) {
        removeAll();
        for (Object o : items)
            addItem(o);
    }

    public void removeAll() { m_items.clear(); }

    public void beginUpdate() { }

    public void endUpdate() { }

    public void setUseTabStops(boolean value) { }

    public void setIntegralHeight(boolean value) { }
}
