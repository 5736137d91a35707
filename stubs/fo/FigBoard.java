// Replacement of the furniture library's figured board: a board of any outline contour.
package fo;

import JalviLor.Contour;
import com.ms.wfc.io.MemoryStream;
import unnamed.Tform;

public class FigBoard extends BoardObject {
    private final Contour m_contour;

    public FigBoard(Contour contour, double thickness, Tform tform) {
        m_contour = contour;
        m_thickness = thickness;
        m_tform = tform;
        double[] min = new double[3], max = new double[3];
        contour.getObjectBound(min, max);
        m_sizeA = max[0] - min[0];
        m_sizeB = max[1] - min[1];
    }

    public Contour getContour() { return m_contour; }

    /** The points of the outline, x, y and z each. */
    public double[] getVertices() { return m_contour.getMainContourShape(); }

    protected void writeShape(MemoryStream s) {
        m_contour.writeContour(s);
    }
}
