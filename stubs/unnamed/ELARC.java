// Stand-in for the CAD host's elliptic arc: centre, the end points of its two axes, start and end
// angles; ela_type bit 0 marks a circle, bit 1 a closed curve.
package unnamed;

public class ELARC extends WIRE {
    public double[] center;
    public double[] X_axis;
    public double[] Y_axis;
    public double b_angle;
    public double e_angle;
    public int ela_type;

    protected OBJECT copy() {
        ELARC e = (ELARC)super.copy();
        e.center = center.clone();
        e.X_axis = X_axis.clone();
        e.Y_axis = Y_axis.clone();
        return e;
    }
}
