// Replacement of the furniture library's shared messages, language 0419.
package fo.ui;

import unnamed.StringTable;

public class CommonMsgStr0419 {
    public static void init(StringTable t) {
        t.putString(CommonMsgStrID.ID_MP_MSG, "Модуль мебели не лицензирован на этом компьютере.");
    }
}
