// Replacement of the furniture library's profile assortment: an assortment item of the material
// tree (its name and section) with the path it lies under.
package fo;

import JalviLor.Contour;
import fo.material.Assortment;

public class ProfileAssortment extends FurObjectMat {
    private final Assortment m_assortment;

    public ProfileAssortment(Assortment assortment, String[] path) {
        m_assortment = assortment;
        m_name = assortment.getName();
        m_path = path;
    }

    public String[] getPath() {
        return m_path;
    }

    public Contour getSectionContour() {
        return m_assortment.getSectionContour();
    }
}
