// Replacement of the furniture library's item of a material list: a name.
package fo.material;

public class ListObject {
    public String name = "";

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
