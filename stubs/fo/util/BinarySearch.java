// Replacement of the furniture library's binary search over an array of whole numbers.
package fo.util;

import java.util.Arrays;

public class BinarySearch {
    private int[] m_array = new int[0];

    /** The array to search, ascending; with sort set, a sorted copy of it is taken. */
    public void setArray(int[] array, boolean sort) {
        m_array = array == null ? new int[0] : array;
        if (sort) {
            m_array = m_array.clone();
            Arrays.sort(m_array);
        }
    }

    /** The index of the value in the array, or -1. */
    public int getIndex(int value) {
        int i = Arrays.binarySearch(m_array, value);
        return i < 0 ? -1 : i;
    }
}
