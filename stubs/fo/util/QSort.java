// Replacement of the furniture library's sort of whole numbers, in place, ascending.
package fo.util;

public class QSort {
    public void sort(int[] array) {
        if (array != null)
            java.util.Arrays.sort(array);
    }
}
