// Replacement of the old UI framework's tool bar: its buttons.
package com.ms.wfc.ui;

import java.util.ArrayList;
import java.util.List;

public class ToolBar extends Control {
    private final List<ToolBarButton> m_buttons = new ArrayList<>();

    public ToolBarButton getButton(int index) { return m_buttons.get(index); }

    public int getButtonCount() { return m_buttons.size(); }
}
