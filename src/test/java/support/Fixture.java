package support;

import com.ms.wfc.ui.Control;
import java.awt.Window;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import unnamed.Host;
import unnamed.bCAD;

/** A data folder and registry of the tests' own, drawings loaded by the example host, and the forms' controls. */
public final class Fixture {
    public static final Path DATA;

    static {
        try {
            DATA = Files.createTempDirectory("bcad");
            Files.createDirectories(DATA.resolve("material"));
            Files.copy(Paths.get("stubs/data/material/Materials.txt"), DATA.resolve("material/Materials.txt"));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        System.setProperty("bcad.appletdir", DATA.toString());
        System.setProperty("wfc.registry", DATA.resolve("registry").toString());
    }

    private Fixture() {
    }

    /** Loads the drawing's lines through the example host and starts the command's string table. */
    public static void drawing(String command, String... lines) throws Exception {
        Path f = Files.createTempFile(DATA, "test", ".drw");
        Files.write(f, java.util.Arrays.asList(lines));
        Host.load(f.toString());
        bCAD.startCommand(command, "");
    }

    public static Object field(Object o, String name) {
        try {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(o);
                    }
            throw new NoSuchFieldException(name);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static Object call(Object o, String name, Object... args) {
        try {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
                for (Method m : c.getDeclaredMethods())
                    if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                        m.setAccessible(true);
                        return m.invoke(o, args);
                    }
            throw new NoSuchMethodException(name);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            throw new IllegalStateException(ex.getCause());
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The Swing component of a control of the form. */
    public static JComponent swing(Control c) {
        return (JComponent)field(c, "m_component");
    }

    /** Clicks the control's button as the user would, on the event thread, and waits for what the click runs to end. */
    public static void click(Object control) {
        onEdt(() -> ((AbstractButton)swing((Control)control)).doClick());
    }

    /** Clicks the control's button on a thread of its own, for a click that opens a modal form. */
    public static Thread clickLater(Object control) {
        Thread t = new Thread(() -> ((AbstractButton)swing((Control)control)).doClick());
        t.start();
        return t;
    }

    /** Types the text into the edit and leaves it, as the user does. */
    public static void type(com.ms.wfc.ui.Edit edit, String text) {
        onEdt(() -> {
            edit.setText(text);
            JComponent c = swing(edit);
            java.awt.event.FocusEvent lost = new java.awt.event.FocusEvent(c, java.awt.event.FocusEvent.FOCUS_LOST);
            for (java.awt.event.FocusListener l : c.getFocusListeners())
                l.focusLost(lost);
        });
    }

    public static void onEdt(Runnable r) {
        try {
            if (SwingUtilities.isEventDispatchThread())
                r.run();
            else
                SwingUtilities.invokeAndWait(r);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** The modal dialog that shows up with that title, waited for up to ten seconds. */
    public static JDialog dialog(String title) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            AtomicReference<JDialog> found = new AtomicReference<>();
            onEdt(() -> {
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing() && ((JDialog)w).isModal() && title.equals(((JDialog)w).getTitle()))
                        found.set((JDialog)w);
            });
            if (found.get() != null)
                return found.get();
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
        StringBuilder shown = new StringBuilder();
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing())
                shown.append(" \"").append(((JDialog)w).getTitle()).append("\" ").append(texts(((JDialog)w).getContentPane()));
        throw new AssertionError("no dialog \"" + title + "\"; showing:" + shown);
    }

    /** The text of the message box that shows up with that title, answered with OK. */
    public static Object message(String title) {
        javax.swing.JOptionPane pane = (javax.swing.JOptionPane)dialog(title).getContentPane().getComponent(0);
        onEdt(() -> pane.setValue(javax.swing.JOptionPane.OK_OPTION));
        return pane.getMessage();
    }

    /** Clicks the dialog's button that has that text. */
    public static void press(JDialog dialog, String text) {
        onEdt(() -> {
            AbstractButton b = find(dialog.getContentPane(), text);
            if (b == null)
                throw new AssertionError("no button " + text);
            b.doClick();
        });
    }

    private static String texts(java.awt.Container c) {
        StringBuilder s = new StringBuilder();
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof javax.swing.JLabel)
                s.append('[').append(((javax.swing.JLabel)k).getText()).append(']');
            if (k instanceof java.awt.Container)
                s.append(texts((java.awt.Container)k));
        }
        return s.toString();
    }

    private static AbstractButton find(java.awt.Container c, String text) {
        for (java.awt.Component k : c.getComponents()) {
            if (k instanceof AbstractButton && text.equals(((AbstractButton)k).getText()))
                return (AbstractButton)k;
            if (k instanceof java.awt.Container) {
                AbstractButton b = find((java.awt.Container)k, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}
