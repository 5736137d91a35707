// Replacement of the furniture library's shared messages, language 0410.
package fo.ui;

import unnamed.StringTable;

public class CommonMsgStr0410 {
    public static void init(StringTable t) {
        t.putString(CommonMsgStrID.ID_MP_MSG, "Il modulo mobili non ha la licenza su questo computer.");
    }
}
