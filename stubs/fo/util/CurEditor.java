// Stand-in for the CAD host's interactive editor. runEditor runs the editor on a thread of its
// own as the host does: onInit, then the user's queued input (bCAD.queuePick), a point as a move
// to it and a left click, a key as that character typed, anything else or an empty queue as a
// right click, until the editor exits; then it wakes the caller waiting on o.
package fo.util;

import unnamed.Tform;
import unnamed.bCAD;

public class CurEditor {
    public final Object o = new Object();
    protected long ctxt;
    private volatile boolean m_exited;

    public CurEditor(long ctxt) {
        this.ctxt = ctxt;
    }

    public void runEditor() {
        Thread caller = Thread.currentThread();
        new Thread(() -> {
            try {
                onInit();
                while (!m_exited) {
                    Object pick = bCAD.nextPick();
                    if (pick instanceof double[]) {
                        onMouseMove(0, ((double[])pick).clone());
                        onLButtonDw(0, ((double[])pick).clone());
                    } else if (pick instanceof Character)
                        onChar((Character)pick);
                    else
                        onRButtonDw(0, new double[3]);
                }
            } finally {
                wake(caller);
            }
        }, "editor").start();
    }

    /** Wakes the caller once it waits on o. */
    private void wake(Thread caller) {
        long end = System.currentTimeMillis() + 10000;
        while (caller.getState() != Thread.State.WAITING && caller.isAlive() && System.currentTimeMillis() < end)
            Thread.onSpinWait();
        synchronized (o) {
            o.notifyAll();
        }
    }

    /** Ends the editor with the code. */
    public void onExit(int code) {
        m_exited = true;
    }

    public void onInit() { }

    public void onLButtonDw(int keys, double[] mp) { }

    public void onRButtonDw(int keys, double[] mp) {
        onExit(1);
    }

    public void onMouseMove(int flags, double[] mp) { }

    public void onChar(char ascii) { }

    public void drawCursor(int x, int y) { }

    /** Draws on the screen: there is no screen to draw on here. */
    public void drawLine(int x1, int y1, int x2, int y2) { }

    /** Snaps the point to the drawing's objects: the picked point is taken as it is. */
    public void applyObjectSnap(double[] mp) { }

    public void setCursor(int cursor) { }

    public void setStatusString(String text) {
        System.err.println(text);
    }

    public void setOnKeyboardDlg(int mode) { }

    public void setEditObjects(int[] handles) { }

    public void setEditTransf(Tform tf) { }
}
