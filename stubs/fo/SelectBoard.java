// Replacement of the furniture library's board picking: the user's next pick, when it is a board's body.
package fo;

import unnamed.bCAD;

public class SelectBoard {
    /** The board picked, or null when the user picked none. */
    public static BoardObject selectBoard(long ctxt, String prompt, int kinds) {
        int[] picked = bCAD.pickObject(ctxt, prompt, true, 0, new double[3], true, BoardObject.DATA_GUID[0], BoardObject.DATA_GUID[1]);
        return picked == null ? null : BoardObject.fromBCAD(ctxt, picked[0]);
    }
}
