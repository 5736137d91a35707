// Replacement of the furniture library's cell of exported data: a text.
package fo.util;

public class StringItem {
    private final String m_text;

    public StringItem(String text) {
        m_text = text;
    }

    public String toString() {
        return m_text;
    }
}
