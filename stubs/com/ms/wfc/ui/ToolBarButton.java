// Replacement of the old UI framework's tool bar button: pushed and enabled states.
package com.ms.wfc.ui;

public class ToolBarButton {
    private boolean m_pushed;
    private boolean m_enabled = true;

    public boolean getPushed() { return m_pushed; }

    public void setPushed(boolean value) { m_pushed = value; }

    public void setEnabled(boolean value) { m_enabled = value; }
}
