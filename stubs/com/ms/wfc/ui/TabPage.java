// Replacement of the old UI framework's tab page: a panel with its caption.
package com.ms.wfc.ui;

public class TabPage extends Control {
    private String m_text = "";

    public void setText(String text) {
        m_text = text;
        if (m_parent instanceof TabControl)
            ((TabControl)m_parent).captionChanged(this);
    }

    public String getText() { return m_text; }
}
