// Stand-in for the CAD host's selection editor: the objects are the handles queued as the user's
// picks, up to the first pick that is not one (only lines, polylines and arcs where asked).
package fo.util;

import java.util.ArrayList;
import java.util.List;
import unnamed.bCAD;

public class SelObj extends CurEditor {
    private final List<Integer> m_selected = new ArrayList<>();
    private boolean m_onlyWire;

    public SelObj(long ctxt, String prompt, String error) {
        super(ctxt);
    }

    public void setOnlyWireSelect(boolean value) {
        m_onlyWire = value;
    }

    public void onInit() {
        while (bCAD.peekPick() instanceof Integer) {
            int handle = (Integer)bCAD.nextPick();
            int type = bCAD.getObjectType(ctxt, handle);
            if (!m_onlyWire || type == bCAD.TYPE_PLINE || type == bCAD.TYPE_ELARC)
                m_selected.add(handle);
        }
        onExit(0);
    }

    /** The objects selected, or null when none. */
    public int[] getSelectedObjects() {
        return m_selected.isEmpty() ? null : m_selected.stream().mapToInt(Integer::intValue).toArray();
    }
}
