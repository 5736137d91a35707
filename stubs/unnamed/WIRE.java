// Stand-in for the CAD host's wire (curve) object.
package unnamed;

public class WIRE extends OBJECT {
    /** Angle step of the curve's approximation. */
    public double step = Math.PI / 18;

    /** The wire of that handle, or null for another kind of object; mode is not used here. */
    public static WIRE attach(long doc, int handle, int mode) {
        OBJECT o = bCAD.copyOf(handle);
        return o instanceof WIRE ? (WIRE)o : null;
    }
}
