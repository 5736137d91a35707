// Replacement for the native polygon library behind JalviLor.Polygons: takes a main contour and
// its holes (flat xyz arrays in a plane parallel to XY), joins the holes to the main contour and
// triangulates the result by ear clipping. Edges are (from, to, flag) with flag 0 for contour
// edges and 2 for inner diagonals; faces are triples of edge indices.
package triangulation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolygonTriangulator {
    private static final double EPS = 1e-9;

    private static List<double[]> s_points = new ArrayList<>();
    private static List<int[]> s_rings = new ArrayList<>();
    private static List<Integer> s_polygon;
    private static List<int[]> s_edges;
    private static List<int[]> s_faces;

    /** Starts a new polygon with its main contour; count is the number of doubles used. */
    public static boolean setMainContour(int count, double[] contour) {
        s_points = new ArrayList<>();
        s_rings = new ArrayList<>();
        s_polygon = null;
        s_edges = null;
        s_faces = null;
        return addRing(count, contour, true);
    }

    public static boolean setHole(int count, double[] hole) {
        return !s_rings.isEmpty() && addRing(count, hole, false);
    }

    /** Adds a closed ring, dropping a repeated closing point, turned counter-clockwise for the main contour. */
    private static boolean addRing(int count, double[] xyz, boolean main) {
        int n = count / 3;
        if (n > 1 && xyz[0] == xyz[3 * n - 3] && xyz[1] == xyz[3 * n - 2])
            n--;
        if (n < 3)
            return false;
        int[] ring = new int[n];
        for (int i = 0; i < n; i++) {
            ring[i] = s_points.size();
            s_points.add(new double[] {xyz[3 * i], xyz[3 * i + 1], xyz[3 * i + 2]});
        }
        double area = area(ring);
        if (Math.abs(area) < EPS)
            return false;
        if ((area > 0) != main)
            for (int i = 0; i < n / 2; i++) {
                int t = ring[i];
                ring[i] = ring[n - 1 - i];
                ring[n - 1 - i] = t;
            }
        s_rings.add(ring);
        return true;
    }

    private static double area(int[] ring) {
        double a = 0;
        for (int i = 0; i < ring.length; i++) {
            double[] p = s_points.get(ring[i]), q = s_points.get(ring[(i + 1) % ring.length]);
            a += p[0] * q[1] - q[0] * p[1];
        }
        return a / 2;
    }

    private static double cross(int a, int b, int c) {
        double[] p = s_points.get(a), q = s_points.get(b), r = s_points.get(c);
        return (q[0] - p[0]) * (r[1] - p[1]) - (q[1] - p[1]) * (r[0] - p[0]);
    }

    private static boolean samePoint(int a, int b) {
        double[] p = s_points.get(a), q = s_points.get(b);
        return Math.abs(p[0] - q[0]) < EPS && Math.abs(p[1] - q[1]) < EPS;
    }

    /** True when segments ab and cd cross at a point inside both. */
    private static boolean crosses(int a, int b, int c, int d) {
        if (samePoint(a, c) || samePoint(a, d) || samePoint(b, c) || samePoint(b, d))
            return false;
        double d1 = cross(a, b, c), d2 = cross(a, b, d), d3 = cross(c, d, a), d4 = cross(c, d, b);
        return ((d1 > EPS && d2 < -EPS) || (d1 < -EPS && d2 > EPS))
            && ((d3 > EPS && d4 < -EPS) || (d3 < -EPS && d4 > EPS));
    }

    /** Joins each hole to the main contour by a bridge to its nearest visible vertex. */
    public static boolean subtract() {
        if (s_rings.isEmpty())
            return false;
        List<Integer> polygon = new ArrayList<>();
        for (int v : s_rings.get(0))
            polygon.add(v);
        List<int[]> holes = new ArrayList<>(s_rings.subList(1, s_rings.size()));
        holes.sort((h1, h2) -> Double.compare(maxX(h2), maxX(h1)));
        for (int k = 0; k < holes.size(); k++) {
            int[] hole = holes.get(k);
            int m = 0;
            for (int i = 1; i < hole.length; i++)
                if (s_points.get(hole[i])[0] > s_points.get(hole[m])[0])
                    m = i;
            int bridge = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < polygon.size(); i++) {
                int p = polygon.get(i);
                double[] a = s_points.get(p), b = s_points.get(hole[m]);
                double dist = Math.hypot(a[0] - b[0], a[1] - b[1]);
                if (dist < best && visible(p, hole[m], polygon, holes.subList(k, holes.size()))) {
                    best = dist;
                    bridge = i;
                }
            }
            if (bridge < 0)
                return false;
            List<Integer> insert = new ArrayList<>();
            for (int i = 0; i <= hole.length; i++)
                insert.add(hole[(m + i) % hole.length]);
            insert.add(polygon.get(bridge));
            polygon.addAll(bridge + 1, insert);
        }
        s_polygon = polygon;
        return true;
    }

    private static double maxX(int[] ring) {
        double x = -Double.MAX_VALUE;
        for (int v : ring)
            x = Math.max(x, s_points.get(v)[0]);
        return x;
    }

    private static boolean visible(int p, int h, List<Integer> polygon, List<int[]> holes) {
        for (int i = 0; i < polygon.size(); i++)
            if (crosses(p, h, polygon.get(i), polygon.get((i + 1) % polygon.size())))
                return false;
        for (int[] ring : holes)
            for (int i = 0; i < ring.length; i++)
                if (crosses(p, h, ring[i], ring[(i + 1) % ring.length]))
                    return false;
        return true;
    }

    /** Clips ears off the joined polygon until one triangle is left. */
    public static boolean triangulate() {
        if (s_polygon == null)
            return false;
        List<Integer> poly = new ArrayList<>(s_polygon);
        List<int[]> triangles = new ArrayList<>();
        while (poly.size() > 3) {
            int n = poly.size(), ear = -1;
            for (int i = 0; i < n && ear < 0; i++)
                if (isEar(poly, i))
                    ear = i;
            if (ear < 0)
                return false;
            triangles.add(new int[] {poly.get((ear + n - 1) % n), poly.get(ear), poly.get((ear + 1) % n)});
            poly.remove(ear);
        }
        triangles.add(new int[] {poly.get(0), poly.get(1), poly.get(2)});
        buildEdges(triangles);
        return true;
    }

    private static boolean isEar(List<Integer> poly, int i) {
        int n = poly.size();
        int a = poly.get((i + n - 1) % n), b = poly.get(i), c = poly.get((i + 1) % n);
        if (cross(a, b, c) <= EPS)
            return false;
        for (int j = 0; j < n; j++) {
            int p = poly.get(j);
            if (samePoint(p, a) || samePoint(p, b) || samePoint(p, c))
                continue;
            if (cross(a, b, p) >= -EPS && cross(b, c, p) >= -EPS && cross(c, a, p) >= -EPS)
                return false;
        }
        return true;
    }

    private static void buildEdges(List<int[]> triangles) {
        s_edges = new ArrayList<>();
        s_faces = new ArrayList<>();
        Map<Long, Integer> index = new HashMap<>();
        for (int[] ring : s_rings)
            for (int i = 0; i < ring.length; i++)
                edge(index, ring[i], ring[(i + 1) % ring.length], 0);
        for (int[] t : triangles)
            s_faces.add(new int[] {edge(index, t[0], t[1], 2), edge(index, t[1], t[2], 2), edge(index, t[2], t[0], 2)});
    }

    private static int edge(Map<Long, Integer> index, int a, int b, int flag) {
        long key = (long)Math.min(a, b) << 32 | Math.max(a, b);
        Integer e = index.get(key);
        if (e == null) {
            e = s_edges.size();
            index.put(key, e);
            s_edges.add(new int[] {a, b, flag});
        }
        return e;
    }

    public static boolean getCounts(int[] vertices, int[] edges, int[] faces) {
        if (s_faces == null)
            return false;
        vertices[0] = s_points.size();
        edges[0] = s_edges.size();
        faces[0] = s_faces.size();
        return true;
    }

    public static boolean getVertices(double[] vertices) {
        for (int i = 0; i < s_points.size(); i++)
            System.arraycopy(s_points.get(i), 0, vertices, 3 * i, 3);
        return true;
    }

    public static boolean getEdges(int[] edges) {
        return flatten(s_edges, edges);
    }

    public static boolean getFaces(int[] faces) {
        return flatten(s_faces, faces);
    }

    private static boolean flatten(List<int[]> triples, int[] out) {
        for (int i = 0; i < triples.size(); i++)
            System.arraycopy(triples.get(i), 0, out, 3 * i, 3);
        return true;
    }
}
