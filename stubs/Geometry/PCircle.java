// Stand-in for the outside 2D geometry library: a circle by centre and radius.
package Geometry;

public class PCircle {
    public double x;
    public double y;
    public double r;

    public PCircle(double x, double y, double r) {
        this.x = x;
        this.y = y;
        this.r = r;
    }
}
