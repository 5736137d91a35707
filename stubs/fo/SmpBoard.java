// Replacement of the furniture library's simple board: a rectangle A by B whose four corners
// (left-bottom, right-bottom, right-top, left-top) may be rounded or cut.
package fo;

import com.ms.wfc.io.MemoryStream;
import unnamed.Tform;

public class SmpBoard extends BoardObject {
    public Corner cnLB;
    public Corner cnRB;
    public Corner cnRT;
    public Corner cnLT;

    public SmpBoard(double sizeA, double sizeB, double thickness, Tform tform, Corner lb, Corner rb, Corner rt, Corner lt) {
        m_sizeA = sizeA;
        m_sizeB = sizeB;
        m_thickness = thickness;
        m_tform = tform;
        cnLB = lb;
        cnRB = rb;
        cnRT = rt;
        cnLT = lt;
    }

    /** The edges of the outline, anticlockwise from the left-bottom corner: a side each, and each corner that is not sharp. */
    public Corner[] getEdges() {
        java.util.List<Corner> edges = new java.util.ArrayList<>();
        for (Corner c : new Corner[] {cnLB, cnRB, cnRT, cnLT}) {
            if (c.getType() != 0)
                edges.add(c);
            edges.add(null);
        }
        return edges.toArray(new Corner[0]);
    }

    protected void writeShape(MemoryStream s) {
        for (Corner c : new Corner[] {cnLB, cnRB, cnRT, cnLT}) {
            s.writeInt(c.getType());
            s.writeDouble(c.getRadius());
            s.writeDouble(c.getHsize());
            s.writeDouble(c.getVsize());
        }
    }
}
