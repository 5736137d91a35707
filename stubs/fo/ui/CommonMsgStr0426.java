// Replacement of the furniture library's shared messages, language 0426.
package fo.ui;

import unnamed.StringTable;

public class CommonMsgStr0426 {
    public static void init(StringTable t) {
        t.putString(CommonMsgStrID.ID_MP_MSG, "Mēbeļu modulim šajā datorā nav licences.");
    }
}
