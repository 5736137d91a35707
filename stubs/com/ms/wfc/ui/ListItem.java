// Replacement of the old UI framework's list view item: a text and its sub-items.
package com.ms.wfc.ui;

import com.ms.wfc.core.WFCInvalidArgumentException;

public class ListItem {
    private final String m_text;
    private String[] m_subItems = new String[0];

    public ListItem(String text) {
        m_text = text;
    }

    public String getText() { return m_text; }

    public void setSubItems(String[] items) { m_subItems = items.clone(); }

    public int getSubItemCount() { return m_subItems.length; }

    public String getSubItem(int index) {
        if (index < 0 || index >= m_subItems.length)
            throw new WFCInvalidArgumentException("no sub-item " + index);
        return m_subItems[index];
    }
}
