// Stand-in for the CAD host's drawing object. attach gives a copy of the object held by the host
// stand-in (bCAD); changes reach the drawing only through apply.
package unnamed;

public class OBJECT implements Cloneable {
    /** The object's handle in the drawing. */
    public int ser;

    public static OBJECT attach(long doc, int handle) {
        return bCAD.copyOf(handle);
    }

    /** Writes this copy back over the drawing's object of the same handle. */
    public void apply() {
        bCAD.store(this);
    }

    protected OBJECT copy() {
        try {
            return (OBJECT)clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
