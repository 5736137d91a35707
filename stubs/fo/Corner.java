// Replacement of the furniture library's board corner: type 0 sharp, 1 rounded with a radius,
// 2 cut straight; its sizes along the board's two sides.
package fo;

public class Corner {
    private final int m_type;
    private final double m_radius;
    private final double m_hsize;
    private final double m_vsize;

    public Corner(int type, double radius, double hsize, double vsize) {
        m_type = type;
        m_radius = radius;
        m_hsize = hsize;
        m_vsize = vsize;
    }

    public int getType() { return m_type; }

    public double getRadius() { return m_radius; }

    public double getHsize() { return m_hsize; }

    public double getVsize() { return m_vsize; }
}
