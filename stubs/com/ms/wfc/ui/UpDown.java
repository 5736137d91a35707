// Replacement of the old UI framework's up-down control: two arrow buttons that step a value
// between a minimum and a maximum and show it in the buddy edit.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class UpDown extends Control {
    private final List<EventHandler> m_handlers = new ArrayList<>();
    private int m_value, m_minimum, m_maximum = 100;
    private Edit m_buddy;

    public UpDown() {
        m_component.setLayout(new GridLayout(2, 1));
        BasicArrowButton up = new BasicArrowButton(SwingConstants.NORTH);
        BasicArrowButton down = new BasicArrowButton(SwingConstants.SOUTH);
        up.addActionListener(e -> setValue(m_value + 1));
        down.addActionListener(e -> setValue(m_value - 1));
        m_component.add(up);
        m_component.add(down);
    }

    public int getValue() { return m_value; }

    /** Keeps the value within the range, shows it in the buddy and tells the handlers of a change. */
    public void setValue(int value) {
        value = Math.max(m_minimum, Math.min(m_maximum, value));
        boolean changed = value != m_value;
        m_value = value;
        if (m_buddy != null)
            m_buddy.setText(Integer.toString(value));
        if (changed)
            for (EventHandler h : m_handlers)
                h.invoke(this, Event.EMPTY);
    }

    public void setMinimum(int value) { m_minimum = value; }

    public void setMaximum(int value) { m_maximum = value; }

    public void setBuddyControl(Edit buddy) { m_buddy = buddy; }

    public void addOnValueChanged(EventHandler handler) { m_handlers.add(handler); }
}
