// Replacement of the furniture library's ids of its shared messages in the host's string table.
package fo.ui;

public class CommonMsgStrID {
    public static final int ID_MP_MSG = 1001;
}
