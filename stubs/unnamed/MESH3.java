// Stand-in for the CAD host's mesh body: a list of surface patches.
package unnamed;

public class MESH3 extends OBJECT {
    public EXT3D[] ext;

    /** The mesh of that handle, or null for another kind of object; mode is not used here. */
    public static MESH3 attach(long doc, int handle, int mode) {
        OBJECT o = bCAD.copyOf(handle);
        return o instanceof MESH3 ? (MESH3)o : null;
    }

    protected OBJECT copy() {
        MESH3 m = (MESH3)super.copy();
        m.ext = ext == null ? null : ext.clone();
        return m;
    }
}
