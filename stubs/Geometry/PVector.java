// Stand-in for the outside 2D geometry library: a point or vector in the plane.
package Geometry;

public class PVector {
    public double x;
    public double y;
}
