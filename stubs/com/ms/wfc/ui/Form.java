// Replacement of the old UI framework's form, on a Swing dialog window: modal with showDialog,
// non-modal with show, and with run (Application.run) until it is closed; closing asks onClosing
// and the closing handlers.
package com.ms.wfc.ui;

import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.WindowConstants;

public class Form extends Control {
    private final JDialog m_window = new JDialog();
    private final List<CancelEventHandler> m_closing = new ArrayList<>();
    private int m_dialogResult;
    private java.awt.SecondaryLoop m_run;

    public Form() {
        m_window.setContentPane(m_component);
        m_window.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        m_window.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }

            public void windowActivated(WindowEvent e) {
                onActivate(Event.EMPTY);
            }
        });
    }

    public JDialog getWindow() {
        return m_window;
    }

    protected void onActivate(Event e) {
    }

    protected void onClosing(CancelEvent e) {
        for (CancelEventHandler h : m_closing)
            h.invoke(this, e);
    }

    public void addOnClosing(CancelEventHandler handler) {
        m_closing.add(handler);
    }

    /** Closes the form unless onClosing cancels. */
    public void close() {
        CancelEvent e = new CancelEvent();
        onClosing(e);
        if (!e.cancel) {
            m_window.setVisible(false);
            endRun();
        }
    }

    /** Shows the form and returns once it is closed: hiding it meanwhile does not end the run. */
    public void run() {
        m_run = java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        show();
        m_run.enter();
    }

    /** Ends the run of the form. */
    public void endRun() {
        if (m_run != null)
            m_run.exit();
    }

    public void dispose() {
        m_window.dispose();
    }

    /** Shows the form modally and returns its dialog result once it is closed. */
    public int showDialog() {
        m_dialogResult = 2;
        m_window.setModal(true);
        m_window.setVisible(true);
        return m_dialogResult;
    }

    public void show() {
        m_window.setModal(false);
        m_window.setVisible(true);
    }

    public void hide() { m_window.setVisible(false); }

    public boolean getModal() { return m_window.isModal(); }

    /** Sets the result that showDialog returns and closes a modal form. */
    public void setDialogResult(int result) {
        m_dialogResult = result;
        if (getModal())
            close();
    }

    public void setVisible(boolean value) { m_window.setVisible(value); }

    public boolean getVisible() { return m_window.isVisible(); }

    public void setText(String text) { m_window.setTitle(text); }

    public String getText() { return m_window.getTitle(); }

    public void setLocation(int x, int y) { m_window.setLocation(x, y); }

    public Point getLocation() { return new Point(m_window.getX(), m_window.getY()); }

    public void setSize(int width, int height) { m_window.setSize(width, height); }

    public int getWidth() { return m_window.getWidth(); }

    public int getHeight() { return m_window.getHeight(); }

    public void setClientSize(Point p) {
        m_component.setPreferredSize(new Dimension(p.x, p.y));
        m_window.pack();
    }

    public Point getClientSize() { return new Point(m_component.getWidth(), m_component.getHeight()); }

    public int getHandle() { return System.identityHashCode(m_window); }

    public void setOwner(Form owner) { }

    public void addOwnedForm(Form form) { }

    public void setAutoScaleBaseSize(Point p) { }

    public void setBorderStyle(int style) { m_window.setResizable(style == 4 || style == 2); }

    public void setStartPosition(int position) {
        if (position == 1)
            m_window.setLocationRelativeTo(null);
    }

    public void setMaximizeBox(boolean value) { }

    public void setMinimizeBox(boolean value) { }

    public void setShowInTaskbar(boolean value) { }

    public void setAcceptButton(Button b) { m_window.getRootPane().setDefaultButton((javax.swing.JButton)b.m_component); }

    /** Escape clicks the cancel button. */
    public void setCancelButton(Button b) {
        m_window.getRootPane().registerKeyboardAction(e -> ((javax.swing.JButton)b.m_component).doClick(),
            javax.swing.KeyStroke.getKeyStroke("ESCAPE"), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    public void setActiveControl(Control c) { c.focus(); }
}
