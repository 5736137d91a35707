// Replacement of the furniture library's profile: a section (a contour of the bank, or an
// assortment item) swept along a path contour, with its material or cover material, mode, name and
// code. createProfile makes the body in the drawing (a mesh of the section carried along the path,
// placed by the given transform) and attaches the profile's data to it under DATA_GUID; fromBCAD
// reads it back, its placement moved as the body has been moved since.
package fo;

import JalviLor.Contour;
import com.ms.wfc.io.IDataStream;
import com.ms.wfc.io.MemoryStream;
import fo.material.Assortment;
import java.util.ArrayList;
import java.util.List;
import unnamed.Tform;
import unnamed.bCAD;

public class Profile extends FurnitureObject {
    public static final long[] DATA_GUID = {0x50524f46494c4531L, 0x4655524e50524f46L};

    private final long m_ctxt;
    private int m_mode;
    private Contour m_section;
    private Contour m_path;
    private String[] m_sectionTreePos;
    private String[] m_pathTreePos;
    private Material m_material;
    private Material m_coverMaterial;
    private ProfileAssortment m_assortment;
    private Tform m_axis = new Tform();

    public Profile(long ctxt) {
        m_ctxt = ctxt;
    }

    public void setMode(int mode) { m_mode = mode; }

    /** A section of the bank at its tree position; it replaces an assortment and its cover material. */
    public void setSection(String[] treePos, Contour section) {
        m_sectionTreePos = treePos;
        m_section = section;
        m_assortment = null;
        m_coverMaterial = null;
    }

    public Contour getSection() { return m_section; }

    public String[] getSectionTreePos() { return m_sectionTreePos; }

    public void setPath(String[] treePos, Contour path) {
        m_pathTreePos = treePos;
        m_path = path;
    }

    public Contour getPath() { return m_path; }

    public String[] getPathTreePos() { return m_pathTreePos; }

    public void setMaterial(Material m) { m_material = m; }

    public Material getMaterial() { return m_material; }

    public void setCoverMaterial(Material m) { m_coverMaterial = m; }

    public Material getCoverMaterial() { return m_coverMaterial; }

    /** An assortment item as the section; it replaces a bank section and its material. */
    public void setProfileAssortment(ProfileAssortment a) {
        m_assortment = a;
        m_section = null;
        m_material = null;
    }

    public ProfileAssortment getProfileAssortment() { return m_assortment; }

    /** Makes the profile's body placed by tf, attaches its data and returns its handle. */
    public int createProfile(Tform tf) {
        m_axis = new Tform();
        tf.tformTform(m_axis, m_axis);
        return make();
    }

    /** Remakes the profile's body in place of the one it was read from; its handle, or -1. */
    public int updateProfile() {
        if (objID < 0)
            return -1;
        int color = bCAD.getColor(m_ctxt, objID);
        bCAD.deleteObject(m_ctxt, objID);
        int before = bCAD.setColor(m_ctxt, color);
        int id = make();
        bCAD.setColor(m_ctxt, before);
        return id;
    }

    /** Takes the placement and handle of another profile's body; false when it is none. */
    public boolean setAxisFromObj(int handle) {
        Profile other = new Profile(m_ctxt);
        if (!other.fromBCAD(handle))
            return false;
        m_axis = other.m_axis;
        objID = handle;
        return true;
    }

    /** Reads the profile from the data of a body; false when the object carries none. */
    public boolean fromBCAD(int handle) {
        byte[] data = bCAD.getGUIDData(m_ctxt, handle, DATA_GUID[0], DATA_GUID[1]);
        if (data == null)
            return false;
        MemoryStream s = new MemoryStream(data);
        setName(s.readString());
        setCode(s.readString());
        m_mode = s.readInt();
        m_sectionTreePos = readStrings(s);
        m_pathTreePos = readStrings(s);
        m_material = (Material)readMat(s, new Material());
        m_coverMaterial = (Material)readMat(s, new Material());
        m_assortment = null;
        if (s.readBoolean()) {
            String name = s.readString();
            String[] path = readStrings(s);
            m_assortment = new ProfileAssortment(new Assortment(name, Contour.readContour(s)), path);
        }
        m_section = s.readBoolean() ? Contour.readContour(s) : null;
        m_path = Contour.readContour(s);
        m_axis = new Tform();
        m_axis.dir = s.readDoubles(16);
        m_axis.inv = s.readDoubles(16);
        Tform moved = bCAD.getMoved(m_ctxt, handle);
        Tform.matr_matrix(m_axis.inv, m_axis.inv, moved.dir);
        Tform.matr_matrix(m_axis.dir, moved.inv, m_axis.dir);
        objID = handle;
        return true;
    }

    /** The profiles of the bodies, in the order of the handles; objects that are none are left out. */
    public static Profile[] createObjectsFromArray(long ctxt, int[] handles) {
        List<Profile> res = new ArrayList<>();
        if (handles != null)
            for (int h : handles) {
                Profile p = new Profile(ctxt);
                if (p.fromBCAD(h))
                    res.add(p);
            }
        return res.toArray(new Profile[0]);
    }

    /** The same item to cut: name, code, materials and section alike, and a path of the same length. */
    public boolean equals(Object o) {
        if (!(o instanceof Profile))
            return false;
        Profile p = (Profile)o;
        return java.util.Objects.equals(getName(), p.getName()) && java.util.Objects.equals(getCode(), p.getCode())
            && java.util.Objects.equals(m_material, p.m_material) && java.util.Objects.equals(m_coverMaterial, p.m_coverMaterial)
            && java.util.Objects.equals(m_assortment, p.m_assortment)
            && java.util.Arrays.equals(section().getMainContourShape(), p.section().getMainContourShape())
            && Math.abs(m_path.getPerimeter() - p.m_path.getPerimeter()) < 1e-6;
    }

    public int hashCode() {
        return java.util.Objects.hashCode(getName());
    }

    private Contour section() {
        return m_assortment != null ? m_assortment.getSectionContour() : m_section;
    }

    private int make() {
        objID = sweep();
        MemoryStream s = new MemoryStream();
        s.writeString(getName());
        s.writeString(getCode());
        s.writeInt(m_mode);
        writeStrings(s, m_sectionTreePos);
        writeStrings(s, m_pathTreePos);
        writeMat(s, m_material);
        writeMat(s, m_coverMaterial);
        s.writeBoolean(m_assortment != null);
        if (m_assortment != null) {
            s.writeString(m_assortment.m_name);
            writeStrings(s, m_assortment.getPath());
            m_assortment.getSectionContour().writeContour(s);
        }
        s.writeBoolean(m_section != null);
        if (m_section != null)
            m_section.writeContour(s);
        m_path.writeContour(s);
        s.writeDoubles(m_axis.dir);
        s.writeDoubles(m_axis.inv);
        bCAD.setGUIDData(m_ctxt, objID, DATA_GUID[0], DATA_GUID[1], s.toByteArray());
        return objID;
    }

    /**
     * The body: the section's outline set across the path at each of its points (x across the
     * path in its plane, y along its normal), the rings joined by triangles, placed by the axis: the
     * path's frame, whose inverse takes the frame's points into the drawing.
     */
    private int sweep() {
        double[] sec = section().getMainContourShape();
        double[] path = m_path.getMainContourShape();
        int n = path.length / 3, m = sec.length / 3;
        double[] pts = new double[n * m * 3];
        for (int i = 0; i < n; i++) {
            double[] across = across(path, i, n);
            for (int j = 0; j < m; j++) {
                double[] p = {path[3 * i] + sec[3 * j] * across[0], path[3 * i + 1] + sec[3 * j] * across[1], path[3 * i + 2] + sec[3 * j + 1]};
                m_axis.tform_Vector(p, p, true);
                System.arraycopy(p, 0, pts, 3 * (i * m + j), 3);
            }
        }
        List<Integer> faces = new ArrayList<>();
        for (int i = 0; i + 1 < n; i++)
            for (int j = 0; j + 1 < m; j++) {
                int a = i * m + j, b = a + 1, c = a + m, d = c + 1;
                faces.add(a); faces.add(b); faces.add(d);
                faces.add(a); faces.add(d); faces.add(c);
            }
        int[] f = faces.stream().mapToInt(Integer::intValue).toArray();
        return bCAD.createSurface(m_ctxt, pts, f, new int[f.length]);
    }

    /** The direction across the path at its point i: the mean of the normals of the segments that meet there. */
    private static double[] across(double[] path, int i, int n) {
        double x = 0, y = 0;
        for (int k = Math.max(i - 1, 0); k < Math.min(i + 1, n - 1); k++) {
            double dx = path[3 * k + 3] - path[3 * k], dy = path[3 * k + 4] - path[3 * k + 1];
            double len = Math.hypot(dx, dy);
            if (len > 0) {
                x += -dy / len;
                y += dx / len;
            }
        }
        double len = Math.hypot(x, y);
        return len == 0 ? new double[] {0, 1} : new double[] {x / len, y / len};
    }

    private static void writeStrings(MemoryStream s, String[] a) {
        s.writeInt(a == null ? -1 : a.length);
        if (a != null)
            for (String t : a)
                s.writeString(t);
    }

    private static String[] readStrings(IDataStream s) {
        int n = s.readInt();
        if (n < 0)
            return null;
        String[] a = new String[n];
        for (int i = 0; i < n; i++)
            a[i] = s.readString();
        return a;
    }

    private static void writeMat(MemoryStream s, FurObjectMat m) {
        s.writeBoolean(m != null);
        if (m != null) {
            s.writeString(m.m_name);
            writeStrings(s, m.m_path);
        }
    }

    private static FurObjectMat readMat(IDataStream s, FurObjectMat m) {
        if (!s.readBoolean())
            return null;
        m.m_name = s.readString();
        m.m_path = readStrings(s);
        return m;
    }
}
