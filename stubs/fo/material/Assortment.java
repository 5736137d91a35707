// Replacement of the furniture library's assortment item: a named profile section of the
// material tree.
package fo.material;

import JalviLor.Contour;

public class Assortment extends ListObject {
    private Contour m_section;

    public Assortment(String name, Contour section) {
        this.name = name;
        m_section = section;
    }

    /** A copy, its section copied too. */
    public Assortment(Assortment a) {
        this(a.name, a.m_section == null ? null : new Contour(a.m_section));
    }

    public Contour getSectionContour() {
        return m_section;
    }
}
