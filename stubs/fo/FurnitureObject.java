// Replacement of the furniture library's base object: the drawing object it is made as, a name
// and a code; PATH is the folder of the material data.
package fo;

public class FurnitureObject {
    public static String PATH;

    /** The handle of the object in the drawing, -1 before it is made. */
    public int objID = -1;
    private String m_name = "";
    private String m_code = "";

    public String getName() { return m_name; }

    public void setName(String name) { m_name = name; }

    public String getCode() { return m_code; }

    public void setCode(String code) { m_code = code; }
}
