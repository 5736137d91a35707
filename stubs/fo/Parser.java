// Stand-in for the licence server's client: it always refuses. dataStr says that licence data is
// present, the parse fails, and the legal string is not READOK.
package fo;

public class Parser {
    public static boolean dataStr = true;
    public static StringBuffer buffer = new StringBuffer();

    /** Asks the licence server about the module type: refused. */
    public static boolean getParsePro(String type) {
        return false;
    }

    /** Puts the licence server's answer in the buffer: refused. */
    public static void GetLegalString(int id, StringBuffer buffer) {
        buffer.setLength(0);
        buffer.append("REFUSED");
    }
}
