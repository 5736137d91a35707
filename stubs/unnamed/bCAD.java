// Stand-in for the CAD host's API: not a CAD system, it holds one drawing in memory, objects by
// integer handle, and the current colour and line width of the drawing calls.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class bCAD {
    public static final int TYPE_PLINE = 65537;
    public static final int TYPE_ELARC = 65538;
    public static final int TYPE_MESH = 65540;

    private static final Map<Integer, OBJECT> s_objects = new LinkedHashMap<>();
    private static int s_nextHandle = 1;
    private static int s_color = 7;
    private static double s_lineWidth = 0;

    /** A copy of the drawing's object of that handle, or null. */
    static OBJECT copyOf(int handle) {
        OBJECT o = s_objects.get(handle);
        return o == null ? null : o.copy();
    }

    static void store(OBJECT o) {
        if (!s_objects.containsKey(o.ser))
            throw new IllegalArgumentException("no object " + o.ser);
        s_objects.put(o.ser, o.copy());
    }

    private static int add(OBJECT o) {
        o.ser = s_nextHandle++;
        s_objects.put(o.ser, o);
        return o.ser;
    }

    public static int getObjectType(long doc, int handle) {
        OBJECT o = s_objects.get(handle);
        if (o instanceof XPLINE)
            return TYPE_PLINE;
        if (o instanceof ELARC)
            return TYPE_ELARC;
        if (o instanceof MESH3)
            return TYPE_MESH;
        return 0;
    }

    /** Sets the colour of new objects and returns the former one. */
    public static int setColor(long doc, int color) {
        int before = s_color;
        s_color = color;
        return before;
    }

    /** Sets the line width of new objects and returns the former one. */
    public static double setLineWidth(long doc, double width) {
        double before = s_lineWidth;
        s_lineWidth = width;
        return before;
    }

    public static void traceMessage(String message) {
        System.err.println(message);
    }

    public static int createPLine(long doc, double[] body) {
        XPLINE x = new XPLINE();
        x.body = body.clone();
        return add(x);
    }

    public static int createLine(long doc, double[] p1, double[] p2) {
        XPLINE x = new XPLINE();
        x.body = new double[] {p1[0], p1[1], p1[2], p2[0], p2[1], p2[2]};
        return add(x);
    }

    /** An arc by centre, the end points of its axes and its angles. */
    public static int createElarc(long doc, double[] center, double[] xAxis, double[] yAxis, double begin, double end) {
        ELARC e = new ELARC();
        e.center = center.clone();
        e.X_axis = xAxis.clone();
        e.Y_axis = yAxis.clone();
        e.b_angle = begin;
        e.e_angle = end;
        double ra = distance(center, xAxis), rb = distance(center, yAxis);
        e.ela_type = (Math.abs(ra - rb) < 1e-3 ? 1 : 0)
            | (Math.abs(end - begin) < 1e-9 || Math.abs(end - begin) >= 2 * Math.PI - 1e-9 ? 2 : 0);
        return add(e);
    }

    public static int createEllipse(long doc, double[] center, double radA, double radB, double angle) {
        double c = Math.cos(angle), s = Math.sin(angle);
        return createElarc(doc, center,
            new double[] {center[0] + radA * c, center[1] + radA * s, center[2]},
            new double[] {center[0] - radB * s, center[1] + radB * c, center[2]}, 0, 2 * Math.PI);
    }

    public static int createCircleA(long doc, double[] center, double radius) {
        return createEllipse(doc, center, radius, radius, 0);
    }

    /** A mesh of one patch: the points, the faces' vertex indices and their edge flags. */
    public static int createSurface(long doc, double[] points, int[] faces, int[] flags) {
        EXT3D e = new EXT3D();
        e.vertices = points.clone();
        e.edges = new int[faces.length * 3];
        e.faces = new int[faces.length];
        for (int i = 0; i < faces.length; i++) {
            int next = (i % 3 == 2) ? i - 2 : i + 1;
            e.edges[3 * i] = faces[i];
            e.edges[3 * i + 1] = faces[next];
            e.edges[3 * i + 2] = flags[i];
            e.faces[i] = i;
        }
        MESH3 m = new MESH3();
        m.ext = new EXT3D[] {e};
        return add(m);
    }

    private static double distance(double[] a, double[] b) {
        return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));
    }
}
