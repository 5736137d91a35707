/*
 * Static geometry helpers for points stored as flat double arrays of x,y,z triples, where a
 * contour is a run of such triples and the planar routines read only x and y. Small vector
 * primitives such as sub, sum, norm, length, vect_mul and copyVect feed the larger routines: areas
 * and perimeters, bounding boxes, orientation tests, point-in-polygon classification, polyline
 * crossing, angles and point-to-segment distance. Equality is tolerance-based, with
 * GEOM_TOLERANCE for coordinates and VECT_TOLERANCE for cross products and interval ends. Many
 * methods write into arrays the caller supplies instead of allocating, so callers must size them,
 * normally to length 3 or 16. Other helpers read numeric arrays from a memory stream, build Tform
 * transforms and create a one-triangle surface through bCAD.
 */
package JalviLor;

import com.ms.wfc.io.DataStream;
import com.ms.wfc.io.MemoryStream;

import java.util.Vector;

import unnamed.Tform;
import unnamed.bCAD;

public class ContUtil
{
    /**
     * No instances; every member is static.
     */
    private ContUtil() { }

    /**
     * Coordinate tolerance: compareArrays, compareVert, isZero and the degenerate-length checks
     * treat differences below 0.001 as zero, so points closer than that count as the same point.
     */
    public static final double GEOM_TOLERANCE = 0.001d;
    /**
     * Finer tolerance for cross-product signs in isLeft and for touching interval ends in
     * isIntersectingSections.
     */
    public static final double VECT_TOLERANCE = 0.0001d;

    public static final double PI_T2 = Math.PI*2.0d;
    public static final double PI_2 = Math.PI/2.0d;

    /**
     * Results of pointInPolygon.
     */
    public static final int INSIDE = 1;
    public static final int OUTSIDE = 2;
    public static final int BOUNDARY = 3;

    /**
     * Byte widths that getDoubles and getInts use to turn a stream length into an element count.
     */
    public static final int DOUBLE_LEN = 8;
    public static final int LONG_LEN = 8;
    public static final int INT_LEN = 4;

    public static final double[] X_DIR = { 1.d, 0.d, 0.d };
    public static final double[] Y_DIR = { 0.d, 1.d, 0.d };
    public static final double[] BASE = new double[3];

    /**
     * Two null transforms are equal; otherwise both the dir and the inv arrays must match element
     * by element within GEOM_TOLERANCE.
     */
    public static boolean compareTform(Tform t1, Tform t2)
    {
        if(t1 == null && t2 == null) return true;
        if(t1 == null || t2 == null) return false;
        if(compareArrays(t1.dir, t2.dir) == false) return false;
        if(compareArrays(t1.inv, t2.inv) == true) return true;
        return false;
    }
    public static boolean compareArrays(double[] a,double[] b)
    {
        if(a == null && b == null) return true;
        if(a == null || b == null) return false;
        if(a.length != b.length) return false;
        // A difference of exactly 0.001 already counts as unequal, since the test is >=.
        for(int i=0; i<a.length; i++) if(Math.abs(a[i]-b[i]) >= GEOM_TOLERANCE) return false;
        return true;
    }
    public static boolean compareObject(Object obj1,Object obj2)
    {
        if(obj1 == null && obj2 == null) return true;
        if(obj1 == null || obj2 == null) return false;
        return obj1.equals(obj2);
    }
    public static boolean compareObject(Object[] obj1,Object[] obj2)
    {
        if(obj1 == null && obj2 == null) return true;
        if(obj1 == null || obj2== null) return false;
        if(obj1.length != obj2.length) return false;
        // Unlike the single-object overload, a null element makes the arrays unequal even when
        // both sides hold null at that index.
        for(int i=0; i< obj1.length; i++)
             if(obj1[i] == null || obj2[i] == null) return false;
             else if(obj1[i].equals(obj2[i]) == false) return false;
        return true;
    }
    public static boolean compareVert(double a[],double b[])
    {
        // Only the first three components are compared, and neither array is checked for null.
        if(ContUtil.isZero(a[0]-b[0]) && ContUtil.isZero(a[1]-b[1]) && ContUtil.isZero(a[2]-b[2])) return true;
        return false;
    }

    public static void getVertexBound(double[] pnts,double[] min,double[] max)
    {
        // Bounds for axis i come from every third value starting at offset i; with no points, max
        // stays -Double.MAX_VALUE and min stays Double.MAX_VALUE.
        for(int i=0; i<min.length; i++) {
            max[i] = getMax(pnts,i);
            min[i] = getMin(pnts,i);
        }
    }
    public static void getVertexBound(double[][] pnts,double[] min,double[] max)
    {
        double[] _max = new double[pnts.length];
        double[] _may = new double[pnts.length];
        double[] _maz = new double[pnts.length];
        double[] _min = new double[pnts.length];
        double[] _miy = new double[pnts.length];
        double[] _miz = new double[pnts.length];
        // Each contour's own x, y and z extremes are stored at that contour's index.
        for(int i=0; i<pnts.length; i++) {
            _max[i] = getMax(pnts[i],0);
            _may[i] = getMax(pnts[i],1);
            _maz[i] = getMax(pnts[i],2);
            _min[i] = getMin(pnts[i],0);
            _miy[i] = getMin(pnts[i],1);
            _miz[i] = getMin(pnts[i],2);
        }
        min[0] = getMin(_min,0);
        min[1] = getMin(_miy,0);
        min[2] = getMin(_miz,0);
        max[0] = getMax(_max,0);
        max[1] = getMax(_may,0);
        max[2] = getMax(_maz,0);
    }

    /**
     * Signed area in the XY plane by the shoelace formula: the zero buffer vr acts as a triangle
     * apex at the origin, so each consecutive pair adds 0.5*(x1*y2 - x2*y1). No closing edge is
     * added, so the last point must repeat the first. Example: (0,0),(1,0),(1,1),(0,1),(0,0) gives
     * 0 + 0.5 + 0.5 + 0 = 1, and the same square listed clockwise gives -1.
     */
    public static double getArea(double[] vert)
    {
        double area = 0;
        double vr[] = new double[3];
        for(int i = 3; i<vert.length; i+=3)
            area+=getTriangleArea(vr,vert,i - 3, i);
        return area;
    }
    /**
     * The first contour is the outer boundary and each later one is subtracted; because areas are
     * signed, holes reduce the total only when they run in the same direction as the outer
     * contour. At least one contour is required.
     */
    public static double getArea(double[][] pnts)
    {
        double area = getArea(pnts[0]);
        for(int i=1; i < pnts.length; i++)
            area-=getArea(pnts[i]);
        return area;
    }
    /**
     * Sums the lengths of consecutive segments in full 3D; like getArea it adds no closing
     * segment.
     */
    public static double getPerimeter(double[] vert)
    {
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        double perimeter = 0;
        for(int i = 3; i < vert.length; i+=3) {
            copyVect(p1,vert,0,i - 3);
            copyVect(p2,vert,0,i);
            perimeter += length(sub(p2,p1));
        }
        return perimeter;
    }

    /**
     * Row-major 4x4 transpose; src and dst must be different arrays, because writing in place
     * would overwrite entries before they are read.
     */
    public static void transpositionMatrix_4x4(double[] src,double[] dst)
    {
        for(int i=0; i<4; i++)
            for(int j=0; j<4; j++)
                dst[i*4+j]=src[j*4+i];
    }
    public static double det_2x2(double a1,double b1,double a2,double b2)
    {
        return (a1*b2 - b1*a2);
    }
    /**
     * Expands along the first column, treating (a1,b1,c1), (a2,b2,c2) and (a3,b3,c3) as rows.
     */
    public static double det_3x3(double a1,double b1,double c1,double a2,double b2,double c2,double a3,double b3,double c3)
    {
        return  (a1*det_2x2(b2,c2,b3,c3))-(a2*det_2x2(b1,c1,b3,c3))+(a3*det_2x2(b1,c1,b2,c2));
    }
    /**
     * Cofactor expansion along the first row of a row-major matrix (m[r*4+c]); each minor is
     * passed transposed, which leaves its determinant unchanged.
     */
    public static double det_4x4(double[] m) {
        double m00 = m[0],m01 = m[1],m02 = m[2],m03 = m[3];
        double m10 = m[4],m11 = m[5],m12 = m[6],m13 = m[7];
        double m20 = m[8],m21 = m[9],m22 = m[10],m23 = m[11];
        double m30 = m[12],m31 = m[13],m32 = m[14],m33 = m[15];

        return m00 * det_3x3(m11, m21, m31, m12, m22, m32, m13, m23, m33) -
               m01 * det_3x3(m10, m20, m30, m12, m22, m32, m13, m23, m33) +
               m02 * det_3x3(m10, m20, m30, m11, m21, m31, m13, m23, m33) -
               m03 * det_3x3(m10, m20, m30, m11, m21, m31, m12, m22, m32);
    }
    /**
     * Rewinds to position 0 and reads length/8 doubles, so trailing bytes that do not fill a whole
     * double are ignored; fewer than 8 bytes gives null. The stream position changes as a side
     * effect.
     */
    public static double[] getDoubles(MemoryStream m)
    {
        if(m.getLength() < DOUBLE_LEN) return null;
        m.setPosition(0);
        DataStream s = (DataStream)m;
        return s.readDoubles((int)(m.getLength()/DOUBLE_LEN));
    }
    /**
     * Same as getDoubles with 4-byte ints; fewer than 4 bytes gives null.
     */
    public static int[] getInts(MemoryStream m)
    {
        if(m.getLength() < INT_LEN) return null;
        m.setPosition(0);
        DataStream s = (DataStream)m;
        return s.readInts((int)(m.getLength()/INT_LEN));
    }

    /**
     * Multiplies the point as a row vector (x,y,z,1) by a row-major 4x4 matrix, so matr[12..14] is
     * the translation; the fourth column is ignored and there is no division by w. The locals x, y
     * and z let result be the same array as vect.
     */
    public static void vect_matrix(double[] result,double[] vect,double[] matr)
    {
        double x = vect[0] * matr[0] + vect[1] * matr[4] + vect[2] * matr[8] + matr[12];
        double y = vect[0] * matr[1] + vect[1] * matr[5] + vect[2] * matr[9] + matr[13];
        double z = vect[0] * matr[2] + vect[1] * matr[6] + vect[2] * matr[10] + matr[14];
        result[0] = x;
        result[1] = y;
        result[2] = z;
    }
    /**
     * Transforms each xyz triple through a scratch array, so result may be vect itself; result
     * must be at least as long as vect, whose length must be a multiple of 3.
     */
    public static void tform_Vector(Tform trans,double[] result,double[] vect,boolean inverse)
    {
        double[] res = new double[3];
        int Length = vect.length;

        for(int i = 0; i < Length; i+=3) {
            copyVect(res,vect,0,i);
            trans.tform_Vector(res, res, inverse);
            copyVect(result,res,i,0);
        }
    }

    public static void copyVect(double[] o,double[] i,int io,int ii)
    {
        o[io] = i[ii];
        o[io + 1] = i[ii + 1];
        o[io + 2] = i[ii + 2];
    }
    /**
     * Copies count values from i starting at ii into o starting at io.
     */
    public static void copyVect(double[] o,double[] i,int io,int ii,int count)
    {
        int to = io, ti = ii;
        for(int n=0; n<count; n++) {
            o[to++] = i[ti++];
        }
    }
    public static double[] sub(double[] a, double[] b)
    {
        return new double[] {a[0] - b[0], a[1] - b[1], a[2] - b[2] };
    }
    /**
     * Writes r.length components, so a and b must be at least that long; r may be the same array
     * as a or b.
     */
    public static void sub(double[] r, double[] a, double[] b)
    {
    	int length = r.length;

        for(int i=0; i<length; i++) r[i] = a[i] - b[i];
    }

    public static double[] sum(double[] a, double[] b)
    {
        return new double[]{a[0] + b[0], a[1] + b[1], a[2] + b[2]};
    }
    public static void sum(double[] r, double[] a, double[] b)
    {
    	int length = r.length;
    	
    	for(int i=0; i<length; i++) r[i] = a[i] + b[i];
    }
    public static void invert(double[] v)
    {
        v[0] = -v[0];
        v[1] = -v[1];
        v[2] = -v[2];
    }
    /**
     * Adds dlt to every xyz triple; dst.length must be a multiple of 3.
     */
    public static void shift(double[] dst,double[] dlt)
    {
        for(int i = 0; i < dst.length; ) {
            dst[i++] += dlt[0];
            dst[i++] += dlt[1];
            dst[i++] += dlt[2];
        }
    }
    public static boolean isZero(double num)
    {
        return Math.abs(num) < GEOM_TOLERANCE;
    }
    public static void const_mul(double[] v,double k)
    {
        v[0] *= k;
        v[1] *= k;
        v[2] *= k;
    }
    /**
     * A zero-length vector divides by zero and leaves NaN components.
     */
    public static void norm(double[] v)
    {
        const_mul(v, 1.d/length(v));
    }
    public static double length(double[] v)
    {
        return Math.sqrt(v[0]*v[0] + v[1]*v[1] + v[2]*v[2]);
    }
    public static double length(double[] v1,double[] v2)
    {
        return length(sub(v1,v2));
    }

    /**
     * Cross product s x e.
     */
    public static double[] vect_mul(double[] s,double[] e)
    {
        return new double[]
        {
            s[1]*e[2]-s[2]*e[1],
            s[2]*e[0]-s[0]*e[2],
            s[0]*e[1]-s[1]*e[0]
        };
    }
    /**
     * Cosine of the angle between p1 and p2; a zero-length input gives NaN.
     */
    public static double getCos(double[] p1,double[] p2)
    {
        return getCosForNorm(p1,p2) / (length(p1)*length(p2));
    }
    /**
     * Plain dot product; it equals the cosine only when both vectors already have unit length.
     */
    public static double getCosForNorm(double[] p1,double[] p2)
    {
        return p1[0]*p2[0]+p1[1]*p2[1]+p1[2]*p2[2];
    }

    /**
     * Reverses the order of points in place and keeps each xyz triple intact, so (A,B,C) becomes
     * (C,B,A). The copy is needed because later iterations read triples that earlier ones
     * have already overwritten.
     */
    public static void changeVertDir(double[] vect)
    {
        double[] copy = new double[vect.length];
        copyVect(copy,vect,0,0,copy.length);

        int len = vect.length/3;
        int i1 = 0;
        int i2 = vect.length-3;
        for(int i = 0; i < len; i++) {
            copyVect(vect,copy,i1,i2);
            i1+=3;
            i2-=3;
        }
    }
    private static double[] getPointFast(Vector v,int nom) { return (double[])v.elementAt(nom); }
    /**
     * Splits a flat array into a Vector of new 3-element points; the length must be a multiple of
     * 3.
     */
    public static Vector fillVector(double[] vert)
    {
        int len = vert.length;
        Vector vect = new Vector(len/3);
        for(int i = 0; i < len; i+=3)
        {
            double[] _v = new double[3];
            copyVect(_v,vert,0,i);
            vect.addElement(_v);
        }
        return vect;
    }
    /**
     * Converts the item's shape array the same way.
     */
    public static Vector fillVector(ContItem item)
    {
        return fillVector(item.getShape());
    }

    /**
     * Rotates every point by angle radians about the vertical axis through base, counterclockwise
     * in XY for a positive angle, and leaves z untouched. Example: (2,1) about (1,1) by PI/2 gives
     * x offset 1 and y offset 0, so the result is (1,2).
     */
    public static void rotate(double[] vect,double[] base,double angle)
    {
        double sin = Math.sin(angle);
        double cos = Math.cos(angle);

        for(int i = 0; i < vect.length; ) {
            // Both offsets are saved before vect[i] is overwritten, so the new y still uses the
            // old x.
            double y = vect[i+1]-base[1];
            double x = vect[i]-base[0];
            vect[i] = (x*cos- y*sin)+base[0];
            vect[i+1] = (x*sin+ y*cos)+base[1];
            i+=3;
        }
    }

    /**
     * Cosine between direction d and the normalised XY projection of base minus point; d is
     * expected to be a unit vector. getDistance uses it to tell on which side of a segment end the
     * query point lies.
     */
    private static double getCos(double[] base,double[] point,double[] d)
    {
        double[] p = sub(base,point);
        p[2] = 0;
        norm(p);
        return getCosForNorm(d,p);
    }
    /**
     * Direction of (x1,y1)->(x2,y2) in radians within [0, 2*PI): acos gives [0, PI], and a
     * negative y component moves the result to the lower half. The cosine is clamped against
     * rounding beyond ±1. Example: (0,0)->(0,-1) gives acos(0) = PI/2, then 2*PI - PI/2 = 3*PI/2.
     * Coincident points give 0/0, which is NaN.
     */
    public static double getAbsoluteAngle(double x1,double y1,double x2,double y2)
    {
        double angle;
        double[] v = new double[]{x2-x1,y2-y1};
        double len = Math.sqrt(v[0]*v[0]+v[1]*v[1]);
        double cos = v[0]/len;
        if(cos > 1.0d) cos = 1.d;
        else if(cos < -1.0d) cos = -1.d;
        angle = Math.acos(cos);
        if(v[1] < 0) angle = PI_T2 - angle;
        return angle;
    }
    /**
     * Wraps into [0, 2*PI) by whole turns, for example -PI/2 becomes 3*PI/2; the loop runs once
     * per turn, so very large inputs take many iterations.
     */
    public static double normAngle(double angle)
    {
        if(angle < 0)
        {
            while(angle < 0) angle += PI_T2;
        }
        else
            while(angle >= PI_T2) angle -= PI_T2;
        return angle;
    }

    // angle of the point around the center, measured from the X axis in [0, 2*PI)
    public static double mth_angle_0DP(double[] center,double[] point)
    {
        // A point 100 units along +X from the centre gives the reference ray; because
        // mth_angle_1DP is unsigned, a point below the centre gets 2*PI minus that angle.
        double[] axis = new double[] { center[0] + 100.0d, center[1], center[2] };
        if(point[1] >= center[1]) return mth_angle_1DP(center,axis,point);
        return PI_T2 - mth_angle_1DP(center,axis,point);
    }
    /**
     * Counterclockwise sweep from p1 to p2 around center, in (0, 2*PI]; equal angles give a full
     * turn of 2*PI, not 0. Example: a1 = 3*PI/2 and a2 = PI/2 give 2*PI - 3*PI/2 + PI/2 = PI.
     */
    public static double mth_angle_DP(double[] center,double[] p1,double[] p2)
    {
        double a1 = mth_angle_0DP(center,p1);
        double a2 = mth_angle_0DP(center,p2);
        if(a1 < a2) return a2 - a1;
        return PI_T2 - a1 + a2;
    }
    // unsigned angle between the vectors base->p1 and base->p2
    public static double mth_angle_1DP(double[] base,double[] p1,double[] p2)
    {
        double x1 = p1[0]-base[0];
        double x2 = p2[0]-base[0];
        double y1 = p1[1]-base[1];
        double y2 = p2[1]-base[1];
        double z1 = p1[2]-base[2];
        double z2 = p2[2]-base[2];
        double scal = x1*x2 + y1*y2 + z1*z2;
        double len = Math.sqrt((x1*x1 + y1*y1 + z1*z1)*(x2*x2 + y2*y2 + z2*z2));
        // When either vector is nearly zero length, the product of the lengths is at most 1e-6 and
        // the angle is reported as 0; the two clamps below keep acos away from rounding beyond ±1.
        if(len <= 1e-06) return 0.0d;
        double cos = scal/len;
        if(cos >= 1.0d) return 0.0d;
        if(cos <= -1.0d) return Math.PI;
        return Math.acos(cos);
    }

    /**
     * Overlap test for intervals [ns1,ne1) and [ns2,ne2), each expected to run from smaller to
     * larger; intervals whose ends meet within VECT_TOLERANCE do not count as overlapping.
     * Example: 0..1 and 1..2 gives false, while 0..2 and 1..3 gives true.
     */
    public static boolean isIntersectingSections(double ns1, double ne1, double ns2, double ne2)
    {
        if(Math.abs(ne1 - ns2)< VECT_TOLERANCE) return false;
        if(Math.abs(ns1 - ne2)< VECT_TOLERANCE) return false;
        if(ns2>=ns1 && ns2<ne1) return true;
        if(ns1>=ns2 && ns1<ne2) return true;
        return false;
    }
    // segments touching at a shared end point of both polylines are not counted as crossing
    private static boolean isCross(Vector vect,Vector v)
    {
        double[] f1 = new double[3];
        double[] l1 = new double[3];
        double[] f2 = new double[3];
        double[] l2 = new double[3];

        // Segment counts: a polyline of k points has k-1 segments.
        int len1 = vect.size()-1;
        int len2 = v.size()-1;
        int startPts1 = -1;
        int startPts2 = -1;
        int stopPts1 = -1;
        int stopPts2 = -1;
        // When a start point is shared, the pair of segments that meet there is recorded so that
        // their contact at the common point is skipped below: segment 0 of the first polyline is
        // paired with segment 0 or with the last segment of the second.
        if(compareVert((double[])vect.elementAt(0),(double[])v.elementAt(0))) {
            startPts1 = 0;
            startPts2 = 0;
        }
        else if(compareVert((double[])vect.elementAt(0),(double[])v.elementAt(len2))) {
            startPts1 = 0;
            startPts2 = len2-1;
        }
        // The same bookkeeping for the end point of the first polyline, which pairs its last
        // segment with the matching end segment of the second.
        if(compareVert((double[])vect.elementAt(len1),(double[])v.elementAt(0))) {
            stopPts1 = len1-1;
            stopPts2 = 0;
        }
        else if(compareVert((double[])vect.elementAt(len1),(double[])v.elementAt(len2))) {
            stopPts1 = len1-1;
            stopPts2 = len2-1;
        }
        for(int n1 = 0; n1 < len1; n1++)
        {
            boolean startEmpt1 = n1== startPts1;
            boolean stopEmpt1 = n1== stopPts1;
            double[] p1 = getPointFast(vect,n1);
            double[] p2 = getPointFast(vect,n1+1);
            // XY bounding boxes give a cheap reject before the exact straddle test.
            getLineBound2D(p1,p2,f1,l1);
            for(int n2 = 0; n2 < len2; n2++) {
                if((startEmpt1 == true && n2 == startPts2) || (stopEmpt1 == true && n2 == stopPts2)) continue;
                double[] p3 = getPointFast(v,n2);
                double[] p4 = getPointFast(v,n2+1);
                getLineBound2D(p3,p4,f2,l2);
                if(isIntersects2D(f1,l1,f2,l2) && ContUtil.intersects(p1,p2,p3,p4) == true)
                    return true;
            }
        }
        return false;
    }
    public static boolean isCross(ContItem cont1,ContItem cont2)
    {
        Vector vect1 = ContUtil.fillVector(cont1);
        Vector vect2 = ContUtil.fillVector(cont2);
        return isCross(vect1,vect2);
    }
    public static boolean isCross(double[] v1,double[] v2)
    {
        Vector vect1 = ContUtil.fillVector(v1);
        Vector vect2 = ContUtil.fillVector(v2);
        return isCross(vect1,vect2);
    }
    /**
     * Straddle test: the segments cross when p3 and p4 fall on different sides of p1-p2 and p1 and
     * p2 fall on different sides of p3-p4. Because isLeft counts a near-zero cross product as
     * true, the other endpoint decides a touching case: with p1=(0,0), p2=(2,0) and p3=(1,0),
     * p4=(1,1) gives true but p4=(1,-1) gives false.
     */
    public static boolean intersects(double[] p1,double[] p2,double[] p3,double[] p4)
    {
        if((ContUtil.isLeft(p4,p1,p2) == ContUtil.isLeft(p3,p1,p2)))
            return false;
        if((ContUtil.isLeft(p2,p3,p4) == ContUtil.isLeft(p1,p3,p4)))
            return false;
        return true;
    }

    // projects start onto the line through center along center->pos1 and maps the
    // relative position onto the edge pos2-startPos2
    public static double[] getWorldNearestEdgePoint(double[] start,double[] center,double[] pos1,double[] pos2,double[] startPos2)
    {
        double[] V1 = sub(pos1,center);
        V1[2] = 0;
        double ctg = length(V1);
        // When pos1 sits on center in XY within tolerance there is no direction, so a copy of
        // startPos2 is returned if pos1 is below center in z, and a copy of pos2 otherwise.
        if(ctg < GEOM_TOLERANCE) {
            double[] data = (pos1[2] < center[2])? startPos2 : pos2;
            return new double[] { data[0], data[1], data[2]};
        }
        norm(V1);
        double x1 = -V1[1];
        double y1 = V1[0];

        double[] vectOrt = new double[] { -V1[1], V1[0], V1[2]};
        double x2 = -vectOrt[1];
        double y2 = vectOrt[0];

        // The denominator y1*x2 - y2*x1 is always -1 for a unit V1, so prV is the dot product of
        // start-center with V1, and Ec becomes the foot of start on the line center->pos1, with z
        // equal to 0.
        double prV = ((start[0]-center[0])*x2 + y2*(start[1]-center[1]))/(y1*x2 - y2*x1);
        double[] Ec = new double[3];
        Ec[0] = center[0] + prV*y1;
        Ec[1] = center[1] - prV*x1;

        sub(V1,Ec,center);
        sub(vectOrt,Ec,pos1);
        vectOrt[2] = 0;
        V1[2] = 0;
        // ctg1 is the XY distance from the centre to the foot and ctg2 the distance from pos1 to
        // the foot; ctg is the length of center->pos1.
        double ctg1 = length(V1);
        double ctg2 = length(vectOrt);
        double[] R = new double[3];
        double k;
        // For a foot strictly between the centre and pos1 the result is pos2 + k*(startPos2 -
        // pos2) with k = ctg1/ctg, so the centre maps to pos2 and pos1 maps to startPos2. Example:
        // center (0,0), pos1 (10,0) and start (4,3) give foot (4,0), ctg1 4, ctg2 6 and k 0.4.
        if(ctg1 < ctg && ctg2 < ctg) {
            k = ctg1/ctg;
            sub(V1,startPos2,pos2);
            copyVect(R,pos2,0,0);
        }
        else if(ctg1 > ctg) {
            k = ctg1/ctg;
            sub(V1,startPos2,pos2);
            copyVect(R,pos2,0,0);
        }
        else {
            k = ctg2/ctg;
            sub(V1,pos2,startPos2);
            copyVect(R,startPos2,0,0);
        }
        // Normalising and then rescaling by length*k amounts to multiplying V1 by k.
        double len = length(V1)*k;
        norm(V1);
        const_mul(V1,len);
        // The result's z comes from this interpolation and replaces the 0 left by the projection.
        sum(Ec,V1,R);

        return Ec;
    }

    /**
     * Grows min and max in place to cover every triple of v; an empty v changes nothing.
     */
    public static void updateBound(double[] min,double[] max,double[] v)
    {
        double[] vMax = new double[3];
        double[] vMin = new double[3];
        for(int i=0; i < vMax.length; i++) {
            vMax[i] = getMax(v,i);
            vMin[i] = getMin(v,i);
        }
        for(int i=0; i < vMax.length; i++) {
            if(vMax[i] > max[i]) max[i] = vMax[i];
            if(vMin[i] < min[i]) min[i] = vMin[i];
        }
    }
    /**
     * XY overlap of axis-aligned boxes given as min and max corners; boxes that only touch still
     * count, because separation needs a strict gap.
     */
    public static boolean isIntersects2D(double[] p1_f1,double[] p1_l1,double[] p2_f1,double[] p2_l1)
    {
        boolean isIntersects;
        isIntersects = ((p2_f1[0] > p1_l1[0] || p1_f1[0] > p2_l1[0]) ||
                       (p2_f1[1] > p1_l1[1] || p1_f1[1] > p2_l1[1]));
        return !isIntersects;
    }
    /**
     * True when the z component of (p - p1) x (p2 - p1) is within VECT_TOLERANCE of zero or
     * positive. With p1 = (0,0) and p2 = (2,0), p = (1,-1) gives 2 and true, and p = (1,1) gives
     * -2 and false.
     */
    public static boolean isLeft(double[] p,double[] p1,double[] p2)
    {
        double res = vect_mul(sub(p,p1),sub(p2,p1))[2];
        if(Math.abs(res)<=VECT_TOLERANCE) res = 0;
        if(res >= 0) return true;
        return false;
    }
    // a closing point equal to the first one is ignored; the sign of the ring's area decides
    public static boolean clockWise(double[] points)
    {
        double[] f_pos = new double[3];
        double[] l_pos = new double[3];
        copyVect(f_pos,points,0,0);
        copyVect(l_pos,points,0,points.length-3);
        // The closing duplicate is dropped on a copy, so the caller's array stays untouched and no
        // corner is computed with a zero-length edge.
        if(compareArrays(f_pos,l_pos)) {
            double[] trimmed = new double[points.length-3];
            copyVect(trimmed,points,0,0,trimmed.length);
            points = trimmed;
        }
        int len = points.length/3;
        // Fewer than three distinct points are reported as clockwise.
        if(len<3) return true;
        int a, b;
        double area = 0;
        int i;
        for(i = 0; i<len; i++) {
            a = i*3; b = ((i+1) % len)* 3;
            // twice the signed area, summed over the edges a->b with x and y only; it is positive
            // for a counterclockwise ring in a y-up frame
            area += points[a]*points[b+1] - points[b]*points[a+1];
        }
        // A negative area means clockwise, and a zero area counts as not clockwise.
        // Example: (0,0),(1,0),(1,1),(0,1) gives 2, so the result is false.
        if(area>=0) return false;
        return true;
    }
    /**
     * Orders the x and y of two points into a min corner f_d and a max corner l_d; the z of the
     * outputs is not written.
     */
    public static void getLineBound2D(double[] f,double[] l,double[] f_d,double[] l_d)
    {
        if(f[0] > l[0]) { f_d[0] = l[0]; l_d[0] = f[0]; }
        else { f_d[0] = f[0]; l_d[0] = l[0]; }

        if(f[1] > l[1]) { f_d[1] = l[1]; l_d[1] = f[1]; }
        else { f_d[1] = f[1]; l_d[1] = l[1]; }
    }
    /**
     * Polar angle of the XY part in degrees, or -1 when both components are within GEOM_TOLERANCE
     * of zero. Quadrants are fixed after atan: (1,1) gives 45, (-1,1) gives 135, (-1,-1) gives 225
     * and (1,-1) gives 315. A vector along +X with y exactly 0 gives 360, not 0.
     */
    public static double polarAngle(double[] v)
    {
        if(ContUtil.isZero(v[0]) && ContUtil.isZero(v[1]))
            return -1.0d;
        // An x near zero would make v[1]/v[0] blow up, so the two vertical directions are returned
        // directly.
        if(ContUtil.isZero(v[0])) {
            if(v[1] > 0)
                return 90.0d;
            else 
                return 270.0d;
        }
        double pol = (Math.atan(v[1]/v[0]))*(180.0d/Math.PI);
        if(v[0] > 0.0d) {
            if(v[1] > 0.d) return pol; else return 360.0d+pol;
        }
        return 180.0d+pol;
    }

    /**
     * Turn from base->p1 to base->p2 in degrees, wrapped into (-180, 180]. Example: a1 = 350 and
     * a2 = 10 give -340, which wraps to 20. When either vector is degenerate the result is 180, so
     * pointInPolygon reports BOUNDARY.
     */
    public static double signedAngle(double[] basePoint,double[] p1,double[] p2)
    {
        double[] v1 = sub(p1,basePoint);
        double[] v2 = sub(p2,basePoint);
        double a1 = polarAngle(v1);
        double a2 = polarAngle(v2);
        if(a1 == -1.0d || a2 == -1.0d)
            return 180.0d;
        double ang = a2-a1;
        if(Math.abs(ang) == 180.0d) return 180.d;
        if(ang < -180.0d) return ang+360.0d;
        else if(ang > 180.0d) return ang-360.0d;
        return ang;
    }

    // sums the signed angles seen from the point; an angle of 180 means the point lies on an edge
    public static int pointInPolygon(double[] point,double[] vert)
    {
        // vert must be closed, with the last point repeating the first, since only consecutive
        // pairs are visited. The turns add up to about ±360 for an enclosing polygon and about 0
        // otherwise, so ±180 separates the two cases.
        double total = 0;
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        for(int i = 3; i < vert.length; i+=3) {
            copyVect(p1,vert,0,i - 3);
            copyVect(p2,vert,0,i);
            double ang = signedAngle(point,p1,p2);
            // A point on a vertex within tolerance, or a turn that comes out as exactly 180, ends
            // the scan at once.
            if(ang == 180.0d) return BOUNDARY;
            total += ang;
        }
        if(total > 180.0d || total < -180.0d) return INSIDE;
        return OUTSIDE;
    }

    /**
     * Signed XY area of the triangle buf, vert[i1], vert[i2], positive for counterclockwise order;
     * only buf[0] and buf[1] are read.
     */
    public static double getTriangleArea(double[] buf,double[] vert,int i1,int i2)
    {
        return 0.5*((buf[0])*(vert[i1+1]-vert[i2+1])+
                                (vert[i1])*(vert[i2+1]-buf[1])+
                                (vert[i2])*(buf[1]-vert[i1+1]));
    }
    /**
     * Largest of the components at id, id+3, id+6 and so on; gives -Double.MAX_VALUE when there
     * are none, and getMin below mirrors this with Double.MAX_VALUE.
     */
    public static double getMax(double[] pnt,int id)
    {
        double max = -Double.MAX_VALUE;
        for(int i=id; i<pnt.length; i+=3)
            if(pnt[i] > max) max = pnt[i];
        return max;
    }

    public static double getMin(double[] pnt,int id)
    {
        double min = Double.MAX_VALUE;
        for(int i=id; i<pnt.length; i+=3)
            if(pnt[i] < min) min = pnt[i];
        return min;
    }

        /**
         * Checks XY only; rectangles that merely touch along an edge are reported as not
         * intersecting, as isIntersectingSections decides.
         */
        public static boolean isRectIntersect(double[] minCoord1,double[] maxCoord1,double[] minCoord2,double[] maxCoord2)
        {
            if(isIntersectingSections(minCoord1[0], maxCoord1[0], minCoord2[0], maxCoord2[0]) == false) return false;
            if(isIntersectingSections(minCoord1[1], maxCoord1[1], minCoord2[1], maxCoord2[1]) == false) return false;
            return true;
        }
    /**
     * XY distance from point to segment f-l, or NaN when the boxes fb_1/lb_1 and fb_2/lb_2 do not
     * overlap, which serves as a cheap reject with boxes the caller supplies. A segment shorter
     * than GEOM_TOLERANCE is treated as its start point.
     */
    public static double getDistance(double[] point,double[] f,double[] l,double[] fb_1,double[] lb_1,double[] fb_2,double[] lb_2)
    {
        if(isRectIntersect(fb_2,lb_2,fb_1,lb_1) == false) return Double.NaN;
        double[] U = sub(l,f);
        U[2] = 0;
        double length = length(U);
        if(length<GEOM_TOLERANCE)
            return length(f,point);

        norm(U);
        double x = -U[1];
        double y = U[0];
        // (x, y, z) is the unit-normal equation of the line through f, so the absolute value below
        // is the perpendicular distance.
        double z = -(x*f[0] + y*f[1]);

        double d = Math.abs((x*point[0] + y*point[1] + z));
        double cos1 = getCos(point,f,U);
        const_mul(U,-1.0d);
        double cos2 = getCos(point,l,U);

        // cos1 >= 0 means the point is not behind f along the segment, and cos2 >= 0 means it is
        // not beyond l; then the perpendicular foot lies on the segment, and otherwise the nearer
        // end is measured. The end distances use length, which includes z.
        if(cos1 >= 0 && cos2 >= 0) return d;
        else if(cos1 < 0) return length(point,f);
        else return length(point,l);
    }

   /**
    * dir and inv are updated in lockstep: each stage multiplies dir on the right by a matrix built
    * with flag true or angle -ang, and inv on the left by the matching one built with false or
    * +ang, so each pair of products must stay together and in this order.
    */
   public static Tform getTform(double[] target,double[] pnt,double[] pntInPlane)
   {
       double[] ndirect = new double[3];
       double[] mirr = new double[3];
       double[] ppoint = new double[3];
       double[] pdir = new double[3];
       double[] M = new double[16];

       Tform trans = new Tform();
       trans.shift(-target[0],-target[1],-target[2]);

       // Target, pnt and pntInPlane are passed through the shifted transform, and these results
       // define the normal given to matrNmatr.
       trans.tform_Vector(mirr,target,false);
       trans.tform_Vector(ppoint,pnt,false);
       trans.tform_Vector(pdir,pntInPlane,false);

       Tform.calcNormal(ndirect,mirr,ppoint,pdir);
       Tform.matrNmatr(M,mirr,ndirect[0],ndirect[1],ndirect[2],true);
       Tform.matr_matrix(trans.dir,trans.dir,M);
       Tform.matrNmatr(M,mirr,ndirect[0],ndirect[1],ndirect[2],false);
       Tform.matr_matrix(trans.inv,M,trans.inv);

       // The points are transformed again with the updated dir, so the rotation uses their
       // positions after the first stage.
       trans.tform_Vector(mirr,target,false);
       trans.tform_Vector(ppoint,pnt,false);
       // ang is the XY direction of the transformed pnt seen from the origin; dir gets a rotation
       // of -ang about the axis (0,0,1) at mirr, and inv gets +ang.
       double ang = getAbsoluteAngle(0,0,ppoint[0],ppoint[1]);
       Tform.matrRotate(M,mirr,0.0d,0.0d,1.0d,-ang);
       Tform.matr_matrix(trans.dir,trans.dir,M);
       Tform.matrRotate(M,mirr,0.0d,0.0d,1.0d,ang);
       Tform.matr_matrix(trans.inv,M,trans.inv);

       return trans;
    }

    /**
     * Row-major 4x4 identity, with the diagonal at indexes 0, 5, 10 and 15.
     */
    public static double[] identityMatrix_4x4()
    {
        double[] m = new double[16];
        m[0] = 1.0;
        m[5] = 1.0;
        m[10] = 1.0;
        m[15] = 1.0;
        return m;
    }
    /**
     * Passes the single triangle (0,0,0), (1,0,0), (0,1,0) to bCAD.createSurface for the given
     * body and returns its result; xdata holds 0, 1, 2 and ydata holds three zeros.
     */
    public static int createSimpleMesh(long body)
    {
        double points[] =
        {
            0.d,0.d,0.d,
            1.d,0.d,0.d,
            0.d,1.d,0.d,
        };
        int[] xdata = new int[3];
        xdata[1] = 1;
        xdata[2] = 2;
        int[] ydata = new int[3];
        return bCAD.createSurface(body,points,xdata,ydata);
    }

}
