// Stand-in for the CAD host's transform: a direct and an inverse 4x4 matrix, row-major, applied
// to row vectors (x,y,z,1), so elements 12..14 are the translation.
package unnamed;

public class Tform {
    public double[] dir = unit();
    public double[] inv = unit();

    private static double[] unit() {
        double[] m = new double[16];
        m[0] = m[5] = m[10] = m[15] = 1;
        return m;
    }

    /** Makes this the identity transform. */
    public void identity() {
        dir = unit();
        inv = unit();
    }

    /** Appends a rotation by angle about the axis from base to end. */
    public void rotate(double[] base, double[] end, double angle) {
        double[] r = new double[16];
        matrRotate(r, base, end[0] - base[0], end[1] - base[1], end[2] - base[2], angle);
        matr_matrix(dir, dir, r);
        matrRotate(r, base, end[0] - base[0], end[1] - base[1], end[2] - base[2], -angle);
        matr_matrix(inv, r, inv);
    }

    /** result = vect through dir. */
    public void tformVector(double[] result, double[] vect) {
        tform_Vector(result, vect, false);
    }

    private static double[] translation(double dx, double dy, double dz) {
        double[] m = unit();
        m[12] = dx;
        m[13] = dy;
        m[14] = dz;
        return m;
    }

    /** Appends a shift to dir and prepends its inverse to inv. */
    public void shift(double dx, double dy, double dz) {
        matr_matrix(dir, dir, translation(dx, dy, dz));
        matr_matrix(inv, translation(-dx, -dy, -dz), inv);
    }

    /** result = first src, then this; result may be src. */
    public void tformTform(Tform src, Tform result) {
        matr_matrix(result.dir, src.dir, dir);
        matr_matrix(result.inv, inv, src.inv);
    }

    /** result = vect through dir, or through inv when inverse is set; result may be vect. */
    public void tform_Vector(double[] result, double[] vect, boolean inverse) {
        double[] m = inverse ? inv : dir;
        double x = vect[0] * m[0] + vect[1] * m[4] + vect[2] * m[8] + m[12];
        double y = vect[0] * m[1] + vect[1] * m[5] + vect[2] * m[9] + m[13];
        double z = vect[0] * m[2] + vect[1] * m[6] + vect[2] * m[10] + m[14];
        result[0] = x;
        result[1] = y;
        result[2] = z;
    }

    /** result = a * b: a row vector goes through a first, then b; result may be a or b. */
    public static void matr_matrix(double[] result, double[] a, double[] b) {
        double[] r = new double[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    r[i * 4 + j] += a[i * 4 + k] * b[k * 4 + j];
        System.arraycopy(r, 0, result, 0, 16);
    }

    /** Unit normal of the plane through p0, p1, p2: (p1 - p0) x (p2 - p0). */
    public static void calcNormal(double[] normal, double[] p0, double[] p1, double[] p2) {
        double ax = p1[0] - p0[0], ay = p1[1] - p0[1], az = p1[2] - p0[2];
        double bx = p2[0] - p0[0], by = p2[1] - p0[1], bz = p2[2] - p0[2];
        double nx = ay * bz - az * by, ny = az * bx - ax * bz, nz = ax * by - ay * bx;
        double len = Math.sqrt(nx * nx + ny * ny + nz * nz);
        if (len > 0) {
            nx /= len;
            ny /= len;
            nz /= len;
        }
        normal[0] = nx;
        normal[1] = ny;
        normal[2] = nz;
    }

    /** Puts the 3x3 row-vector rotation r about point into result. */
    private static void aroundPoint(double[] result, double[][] r, double[] point) {
        double[] m = unit();
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                m[i * 4 + j] = r[i][j];
        double[] t = translation(-point[0], -point[1], -point[2]);
        matr_matrix(t, t, m);
        matr_matrix(result, t, translation(point[0], point[1], point[2]));
    }

    /** Rotation about the axis (x,y,z) through point by angle, counter-clockwise seen from the axis. */
    public static void matrRotate(double[] result, double[] point, double x, double y, double z, double angle) {
        double len = Math.sqrt(x * x + y * y + z * z);
        x /= len;
        y /= len;
        z /= len;
        double c = Math.cos(angle), s = Math.sin(angle), t = 1 - c;
        // column-vector rotation, transposed for row vectors
        double[][] r = {
            {t * x * x + c, t * x * y + s * z, t * x * z - s * y},
            {t * x * y - s * z, t * y * y + c, t * y * z + s * x},
            {t * x * z + s * y, t * y * z - s * x, t * z * z + c}};
        aroundPoint(result, r, point);
    }

    /**
     * The shortest rotation about point that turns the normal (x,y,z) onto +Z when direct is set,
     * or back from +Z onto the normal otherwise. A normal on -Z turns half a circle about X.
     */
    public static void matrNmatr(double[] result, double[] point, double x, double y, double z, boolean direct) {
        double len = Math.sqrt(x * x + y * y + z * z);
        x /= len;
        y /= len;
        z /= len;
        double angle;
        double ax, ay;
        if (z < -1 + 1e-12) {
            ax = 1;
            ay = 0;
            angle = Math.PI;
        } else {
            // axis n x Z = (y, -x, 0)
            ax = y;
            ay = -x;
            angle = Math.acos(Math.max(-1, Math.min(1, z)));
            if (ax * ax + ay * ay < 1e-24) {
                ax = 1;
                angle = 0;
            }
        }
        matrRotate(result, point, ax, ay, 0, direct ? angle : -angle);
    }
}
