// Stand-in for the CAD host's point input with object snap: the user's next queued point.
package fo.util;

import unnamed.bCAD;

public class SnapEditor {
    /** The point into point; false when the user gave none. */
    public static boolean getSnapCoord(long ctxt, String prompt, double[] point) {
        return bCAD.getCoord(ctxt, prompt, point, 0) == 0;
    }
}
