// Replacement of the furniture library's material descriptor: a name and the path of folders it
// lies under in the material tree. Two descriptors of the same kind, name and path are equal.
package fo;

import java.util.Arrays;

public class FurObjectMat {
    public String m_name;
    public String[] m_path;

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && java.util.Objects.equals(m_name, ((FurObjectMat)o).m_name)
            && Arrays.equals(m_path, ((FurObjectMat)o).m_path);
    }

    public int hashCode() {
        return java.util.Objects.hashCode(m_name) * 31 + Arrays.hashCode(m_path);
    }

    public String toString() {
        return m_name;
    }
}
