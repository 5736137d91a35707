// Replacement of the old UI framework's control, on a Swing component laid out at the location
// and size that the form's initForm gives.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class Control {
    protected final JComponent m_component;
    Control m_parent;

    static {
        // The old framework's default font (8 point, about 11 pixels, plain: a line 13 pixels high)
        // and narrow button margins, for which every form's initForm lays out its controls in
        // pixels. Its 8 point face is narrower than the sans-serif face here, whose 10 pixel size
        // gives the same 13 pixel line and texts as wide.
        javax.swing.plaf.FontUIResource font = new javax.swing.plaf.FontUIResource(java.awt.Font.DIALOG, java.awt.Font.PLAIN, 10);
        for (Object key : javax.swing.UIManager.getLookAndFeelDefaults().keySet().toArray())
            if (key.toString().endsWith(".font"))
                javax.swing.UIManager.put(key, font);
        javax.swing.UIManager.put("Button.margin", new javax.swing.plaf.InsetsUIResource(1, 2, 1, 2));
        javax.swing.UIManager.put("ToggleButton.margin", new javax.swing.plaf.InsetsUIResource(1, 2, 1, 2));
    }

    public Control() {
        this(new JPanel(null));
    }

    protected Control(JComponent component) {
        m_component = component;
    }

    public void setLocation(Point p) { setLocation(p.x, p.y); }

    public void setLocation(int x, int y) { m_component.setLocation(x, y); }

    public Point getLocation() { return new Point(m_component.getX(), m_component.getY()); }

    public void setSize(Point p) { setSize(p.x, p.y); }

    public void setSize(int width, int height) {
        m_component.setSize(width, height);
        m_component.setPreferredSize(new java.awt.Dimension(width, height));
    }

    public Point getClientSize() { return new Point(getWidth(), getHeight()); }

    public void setClientSize(Point p) { setSize(p); }

    public int getWidth() { return m_component.getWidth(); }

    public int getHeight() { return m_component.getHeight(); }

    public void setWidth(int width) { setSize(width, getHeight()); }

    public void setText(String text) { m_component.setName(text); }

    public String getText() { return m_component.getName(); }

    public void setEnabled(boolean value) { m_component.setEnabled(value); }

    public boolean getEnabled() { return m_component.isEnabled(); }

    public void setVisible(boolean value) { m_component.setVisible(value); }

    public boolean getVisible() { return m_component.isVisible(); }

    public void setTabIndex(int index) { }

    public void setTabStop(boolean value) { m_component.setFocusable(value); }

    public void setAnchor(int anchor) { }

    public void setDock(int dock) { }

    public void setBackColor(Color c) { m_component.setBackground(c.m_awt); m_component.setOpaque(true); }

    public void setForeColor(Color c) { m_component.setForeground(c.m_awt); }

    public java.awt.Font getFont() { return m_component.getFont(); }

    public void setFont(java.awt.Font font) { m_component.setFont(font); }

    public Control getParent() { return m_parent; }

    public void show() { setVisible(true); }

    public void hide() { setVisible(false); }

    /** The form this control lies on, or null. */
    public Form getForm() {
        Control c = this;
        while (c != null && !(c instanceof Form))
            c = c.m_parent;
        return (Form)c;
    }

    /** The screen point of a point in this control. */
    public Point pointToScreen(Point p) {
        java.awt.Point q = new java.awt.Point(p.x, p.y);
        if (m_component.isShowing())
            javax.swing.SwingUtilities.convertPointToScreen(q, m_component);
        return new Point(q.x, q.y);
    }

    public void focus() { m_component.requestFocusInWindow(); }

    public void refresh() { m_component.repaint(); }

    /** Puts the controls on this one, each at its own location and size. */
    public void setNewControls(Control[] controls) {
        m_component.removeAll();
        for (Control c : controls) {
            c.m_parent = this;
            m_component.add(c.m_component);
        }
        m_component.revalidate();
        m_component.repaint();
    }

    public void addOnClick(EventHandler handler) {
        m_component.addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (m_component.isEnabled())
                    handler.invoke(Control.this, Event.EMPTY);
            }
        });
    }

    public void addOnLeave(EventHandler handler) {
        m_component.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                handler.invoke(Control.this, Event.EMPTY);
            }
        });
    }

    public void addOnMouseDown(MouseEventHandler handler) {
        m_component.addMouseListener(new MouseAdapter() {
            public void mousePressed(java.awt.event.MouseEvent e) {
                handler.invoke(Control.this, new MouseEvent(e.getX(), e.getY()));
            }
        });
    }
}
