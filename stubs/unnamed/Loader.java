// Stand-in for the CAD host's module loader: the four-letter type of the module it loaded.
package unnamed;

public class Loader {
    public static String getTypeString() {
        return "FURN";
    }
}
