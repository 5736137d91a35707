// Stand-in for the CAD host's polyline: xyz points in body; with bit 0 of mode set, the shape
// points are the ones drawn.
package unnamed;

public class XPLINE extends WIRE {
    public double[] body;
    public double[] shape;
    public int mode;

    protected OBJECT copy() {
        XPLINE x = (XPLINE)super.copy();
        x.body = body == null ? null : body.clone();
        x.shape = shape == null ? null : shape.clone();
        return x;
    }
}
