// Replacement of the furniture library's board: a panel of sizes A by B and a thickness, placed
// in the drawing by its transform (dir board to world, inv world to board); botNorm says that its
// normal points to its bottom. Its data lies on its body in the drawing under DATA_GUID.
package fo;

import JalviLor.Contour;
import com.ms.wfc.io.MemoryStream;
import unnamed.Tform;
import unnamed.bCAD;

public abstract class BoardObject {
    public static final long[] DATA_GUID = {0x424f415244303031L, 0x4655524e424f4152L};

    public boolean botNorm;
    protected double m_sizeA;
    protected double m_sizeB;
    protected double m_thickness;
    protected Tform m_tform = new Tform();

    public double getSizeA() { return m_sizeA; }

    public double getSizeB() { return m_sizeB; }

    public double getThickness() { return m_thickness; }

    /** A copy of the board's transform. */
    public Tform getTform() {
        Tform t = new Tform();
        t.dir = m_tform.dir.clone();
        t.inv = m_tform.inv.clone();
        return t;
    }

    protected abstract void writeShape(MemoryStream s);

    /** Makes the board's body (a box A by B by the thickness) in the drawing and attaches its data; its handle. */
    public int createInDrawing(long ctxt) {
        double[] pts = new double[24];
        for (int i = 0; i < 8; i++) {
            double[] p = {(i & 1) * m_sizeA, ((i >> 1) & 1) * m_sizeB, (i >> 2) * m_thickness};
            m_tform.tform_Vector(p, p, false);
            System.arraycopy(p, 0, pts, 3 * i, 3);
        }
        int[] faces = {0, 2, 3, 0, 3, 1, 4, 5, 7, 4, 7, 6, 0, 1, 5, 0, 5, 4, 2, 6, 7, 2, 7, 3, 0, 4, 6, 0, 6, 2, 1, 3, 7, 1, 7, 5};
        int id = bCAD.createSurface(ctxt, pts, faces, new int[faces.length]);
        MemoryStream s = new MemoryStream();
        s.writeBoolean(this instanceof FigBoard);
        s.writeDouble(m_sizeA);
        s.writeDouble(m_sizeB);
        s.writeDouble(m_thickness);
        s.writeBoolean(botNorm);
        s.writeDoubles(m_tform.dir);
        s.writeDoubles(m_tform.inv);
        writeShape(s);
        bCAD.setGUIDData(ctxt, id, DATA_GUID[0], DATA_GUID[1], s.toByteArray());
        return id;
    }

    /** The board whose body is the object, or null. */
    static BoardObject fromBCAD(long ctxt, int handle) {
        byte[] data = bCAD.getGUIDData(ctxt, handle, DATA_GUID[0], DATA_GUID[1]);
        if (data == null)
            return null;
        MemoryStream s = new MemoryStream(data);
        boolean fig = s.readBoolean();
        double a = s.readDouble(), b = s.readDouble(), t = s.readDouble();
        boolean bot = s.readBoolean();
        Tform tf = new Tform();
        tf.dir = s.readDoubles(16);
        tf.inv = s.readDoubles(16);
        BoardObject bd;
        if (fig)
            bd = new FigBoard(Contour.readContour(s), t, tf);
        else {
            Corner[] c = new Corner[4];
            for (int i = 0; i < 4; i++)
                c[i] = new Corner(s.readInt(), s.readDouble(), s.readDouble(), s.readDouble());
            bd = new SmpBoard(a, b, t, tf, c[0], c[1], c[2], c[3]);
        }
        bd.botNorm = bot;
        return bd;
    }
}
