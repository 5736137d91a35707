// Replacement of the furniture library's shared messages, language 0409.
package fo.ui;

import unnamed.StringTable;

public class CommonMsgStr0409 {
    public static void init(StringTable t) {
        t.putString(CommonMsgStrID.ID_MP_MSG, "The furniture module is not licensed on this computer.");
    }
}
