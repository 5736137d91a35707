// Stand-in for the CAD host's API: not a CAD system, it holds one drawing in memory: objects by
// integer handle with their colour, data blocks attached under a GUID, the transform each has been
// moved by, a selection, a marked set, the current colour and line width, and a queue of the user's
// input (handles, points or keys) that pickObject and getCoord answer from; nothing left in it
// answers as the user cancelling.
package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class bCAD {
    public static final int TYPE_PLINE = 65537;
    public static final int TYPE_ELARC = 65538;
    public static final int TYPE_MESH = 65540;

    private static final Map<Integer, OBJECT> s_objects = new LinkedHashMap<>();
    private static int s_nextHandle = 1;
    private static int s_color = 7;
    private static double s_lineWidth = 0;
    private static final Map<Integer, Integer> s_colors = new HashMap<>();
    private static final Map<Integer, Map<String, byte[]>> s_data = new HashMap<>();
    private static final Map<Integer, Tform> s_moved = new HashMap<>();
    private static final Set<Integer> s_selected = new LinkedHashSet<>();
    private static final Set<Integer> s_marked = new LinkedHashSet<>();
    private static final Set<Integer> s_hidden = new LinkedHashSet<>();
    private static final Deque<Object> s_picks = new ArrayDeque<>();
    private static String s_arguments = "";
    private static String s_modelName = "";
    private static int s_held;

    /** The host's string table of the running command. */
    public static StringTable stringTable = new StringTable();

    /** Opens a new, empty drawing of that name. */
    public static void newDrawing(String modelName) {
        s_objects.clear();
        s_colors.clear();
        s_data.clear();
        s_moved.clear();
        s_selected.clear();
        s_marked.clear();
        s_hidden.clear();
        s_picks.clear();
        s_nextHandle = 1;
        s_modelName = modelName;
    }

    /**
     * Starts a command as the host does: its argument, and its string table filled by its
     * language class (system property bcad.language: 0409 English by default, 0410, 0419, 0426).
     */
    public static void startCommand(String command, String arguments) throws ReflectiveOperationException {
        s_arguments = arguments;
        stringTable = new StringTable();
        Class.forName("unnamed." + command + System.getProperty("bcad.language", "0409"))
            .getMethod("init", StringTable.class).invoke(null, stringTable);
    }

    /** Queues the user's next input: an object's handle (Integer), a point (double[3]) or a key (Character). */
    public static void queuePick(Object pick) {
        s_picks.add(pick);
    }

    /** Takes the user's next input from the queue: a handle, a point, a key, or null when none is left. */
    public static Object nextPick() {
        return s_picks.poll();
    }

    /** The user's next pick, left in the queue. */
    public static Object peekPick() {
        return s_picks.peek();
    }

    public static void select(int handle) {
        s_selected.add(handle);
    }

    public static void hide(int handle) {
        s_hidden.add(handle);
    }

    /** The handles of the drawing's objects, in the order they were made. */
    public static int[] getObjects() {
        return s_objects.keySet().stream().mapToInt(Integer::intValue).toArray();
    }

    public static String getArguments() {
        return s_arguments;
    }

    /** The folder of the program's data files (system property bcad.appletdir, default ~/.bcad/), ending in a separator. */
    public static String getAppletDir() {
        String dir = System.getProperty("bcad.appletdir", System.getProperty("user.home") + File.separator + ".bcad");
        new File(dir).mkdirs();
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public static String getModelName(long doc, boolean fullPath) {
        return fullPath ? s_modelName : new File(s_modelName).getName();
    }

    public static void holdEditor(long doc) {
        s_held++;
    }

    public static void fetchEditor(long doc) {
        s_held--;
    }

    public static void enableRedraw(long doc, boolean value) {
    }

    public static void fixState(long doc, int state) {
    }

    /** The selected objects, or null when nothing is selected. */
    public static int[] getSelectedObjects(long doc) {
        return s_selected.isEmpty() ? null : s_selected.stream().mapToInt(Integer::intValue).toArray();
    }

    public static void remFromMarked(long doc, int[] handles, boolean redraw) {
        if (handles != null)
            for (int h : handles)
                s_marked.remove(h);
    }

    private static String guid(long g0, long g1) {
        return g0 + ":" + g1;
    }

    /** Attaches a data block to the object under the GUID (g0, g1), replacing the one there. */
    public static void setGUIDData(long doc, int handle, long g0, long g1, byte[] data) {
        s_data.computeIfAbsent(handle, h -> new HashMap<>()).put(guid(g0, g1), data.clone());
    }

    /** The object's data block under the GUID, or null. */
    public static byte[] getGUIDData(long doc, int handle, long g0, long g1) {
        Map<String, byte[]> m = s_data.get(handle);
        byte[] d = m == null ? null : m.get(guid(g0, g1));
        return d == null ? null : d.clone();
    }

    /**
     * The objects that carry data under (g0, g1), only the visible ones or only the selected ones
     * where asked, leaving out those that also carry data under the excluded GUID part.
     */
    public static int[] getGUIDObjects(long doc, boolean visible, boolean selected, long g0, long g1, long excluded) {
        List<Integer> res = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, byte[]>> e : s_data.entrySet()) {
            int h = e.getKey();
            if (!e.getValue().containsKey(guid(g0, g1)) || (visible && s_hidden.contains(h)) || (selected && !s_selected.contains(h)))
                continue;
            if (e.getValue().keySet().stream().noneMatch(k -> k.startsWith(excluded + ":")))
                res.add(h);
        }
        return res.stream().mapToInt(Integer::intValue).sorted().toArray();
    }

    /**
     * The next queued pick: an object's handle, among those that carry data under (g0, g1) when
     * filtered; null when the queue holds none (the user cancelled). A point picked is stored in
     * point.
     */
    public static int[] pickObject(long doc, String prompt, boolean single, int mode, double[] point, boolean filter, long g0, long g1) {
        while (!s_picks.isEmpty()) {
            Object p = s_picks.poll();
            if (p instanceof Integer && s_objects.containsKey(p) && (!filter || getGUIDData(doc, (Integer)p, g0, g1) != null))
                return new int[] {(Integer)p};
        }
        return null;
    }

    /** The next queued point into point, returning 0; with none queued, 1 (the user cancelled). */
    public static int getCoord(long doc, String prompt, double[] point, int mode) {
        Object p = s_picks.peek();
        if (!(p instanceof double[]))
            return 1;
        s_picks.poll();
        System.arraycopy((double[])p, 0, point, 0, 3);
        return 0;
    }

    public static Tform getViewTform(long doc) {
        return new Tform();
    }

    public static void setTformByView(long doc) {
    }

    /** Shows the objects as a phantom following the cursor from the base point: nothing to show here. */
    public static void setFantom(long doc, double[] base, int[] handles) {
    }

    public static void deleteObject(long doc, int handle) {
        s_objects.remove(handle);
        s_data.remove(handle);
        s_moved.remove(handle);
        s_colors.remove(handle);
        s_selected.remove(handle);
    }

    /** Moves (or copies, with copy set) the objects by the vector from p1 to p2. */
    public static void translate(long doc, int[] handles, boolean copy, double[] p1, double[] p2) {
        Tform tf = new Tform();
        tf.shift(p2[0] - p1[0], p2[1] - p1[1], p2[2] - p1[2]);
        transform(doc, handles, handles.clone(), copy, tf);
    }

    /**
     * Transforms the objects src, or copies of them with their data with copy set; dst gets the
     * handles of the result.
     */
    public static void transform(long doc, int[] src, int[] dst, boolean copy, Tform tf) {
        for (int i = 0; i < src.length; i++) {
            int h = src[i];
            OBJECT o = deepCopy(s_objects.get(h));
            if (o == null)
                continue;
            transformObject(o, tf);
            Tform moved = getMoved(doc, h);
            tf.tformTform(moved, moved);
            if (copy) {
                dst[i] = add(o);
                if (s_colors.containsKey(h))
                    s_colors.put(dst[i], s_colors.get(h));
                if (s_data.containsKey(h))
                    s_data.put(dst[i], new HashMap<>(s_data.get(h)));
                s_moved.put(dst[i], moved);
            } else {
                s_moved.put(h, moved);
                s_objects.put(h, o);
                dst[i] = h;
            }
        }
    }

    /** The transform that the object has been moved by since it was made, a copy since its original was made. */
    public static Tform getMoved(long doc, int handle) {
        Tform t = new Tform(), m = s_moved.get(handle);
        if (m != null) {
            t.dir = m.dir.clone();
            t.inv = m.inv.clone();
        }
        return t;
    }

    private static OBJECT deepCopy(OBJECT o) {
        if (o == null)
            return null;
        OBJECT c = o.copy();
        if (c instanceof XPLINE) {
            XPLINE x = (XPLINE)c;
            x.body = x.body == null ? null : x.body.clone();
            x.shape = x.shape == null ? null : x.shape.clone();
        } else if (c instanceof ELARC) {
            ELARC e = (ELARC)c;
            e.center = e.center.clone();
            e.X_axis = e.X_axis.clone();
            e.Y_axis = e.Y_axis.clone();
        } else if (c instanceof MESH3) {
            MESH3 m = (MESH3)c;
            m.ext = m.ext.clone();
            for (int i = 0; i < m.ext.length; i++) {
                EXT3D e = new EXT3D();
                e.vertices = m.ext[i].vertices.clone();
                e.edges = m.ext[i].edges;
                e.faces = m.ext[i].faces;
                e.M = m.ext[i].M;
                e.N = m.ext[i].N;
                e.textureVerts = m.ext[i].textureVerts;
                m.ext[i] = e;
            }
        }
        return c;
    }

    private static void transformPoints(double[] pts, Tform tf) {
        double[] p = new double[3];
        for (int i = 0; i + 2 < pts.length; i += 3) {
            System.arraycopy(pts, i, p, 0, 3);
            tf.tform_Vector(p, p, false);
            System.arraycopy(p, 0, pts, i, 3);
        }
    }

    private static void transformObject(OBJECT o, Tform tf) {
        if (o instanceof XPLINE && ((XPLINE)o).body != null)
            transformPoints(((XPLINE)o).body, tf);
        else if (o instanceof ELARC) {
            transformPoints(((ELARC)o).center, tf);
            transformPoints(((ELARC)o).X_axis, tf);
            transformPoints(((ELARC)o).Y_axis, tf);
        } else if (o instanceof MESH3)
            for (EXT3D e : ((MESH3)o).ext)
                transformPoints(e.vertices, tf);
    }

    /** The object's colour. */
    public static int getColor(long doc, int handle) {
        return s_colors.getOrDefault(handle, s_color);
    }

    /** Sets the object's colour. */
    public static void setColor(long doc, int handle, int color) {
        s_colors.put(handle, color);
    }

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
        s_colors.put(o.ser, s_color);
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
