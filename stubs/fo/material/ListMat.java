// Replacement of the furniture library's list of material properties, which the material reader
// and writer take.
package fo.material;

import java.util.ArrayList;

public class ListMat extends ArrayList<ListObject> {
}
