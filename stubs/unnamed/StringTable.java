// Stand-in for the CAD host's string table: the texts of a command by id, as its language
// classes (*0409, *0410, *0419, *0426) put them.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class StringTable {
    private final Map<Integer, String> m_strings = new HashMap<>();

    public void putString(int id, String text) {
        m_strings.put(id, text);
    }

    /** The text of the id; an id never put gives an empty text. */
    public String getString(int id) {
        return m_strings.getOrDefault(id, "");
    }
}
