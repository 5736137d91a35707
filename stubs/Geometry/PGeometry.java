// Stand-in for the outside 2D geometry library: circle-circle intersection.
package Geometry;

public class PGeometry {
    /**
     * Writes the intersection points of two circles into result and returns their count: 0 when
     * they miss, 1 (written twice) when they touch, 2, or 3 for coincident circles, whose points
     * are left as they were.
     */
    public static int Intersection(PCircle c1, PCircle c2, PVector[] result) {
        double dx = c2.x - c1.x, dy = c2.y - c1.y;
        double d = Math.hypot(dx, dy);
        double eps = 1e-9 * Math.max(1, c1.r + c2.r);
        if (d < eps)
            return Math.abs(c1.r - c2.r) < eps ? 3 : 0;
        if (d > c1.r + c2.r + eps || d < Math.abs(c1.r - c2.r) - eps)
            return 0;
        double a = (c1.r * c1.r - c2.r * c2.r + d * d) / (2 * d);
        double h = Math.sqrt(Math.max(0, c1.r * c1.r - a * a));
        double mx = c1.x + a * dx / d, my = c1.y + a * dy / d;
        result[0].x = mx + h * dy / d;
        result[0].y = my - h * dx / d;
        result[1].x = mx - h * dy / d;
        result[1].y = my + h * dx / d;
        return h < eps ? 1 : 2;
    }
}
