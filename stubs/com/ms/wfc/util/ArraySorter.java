// Stand-in for the old UI framework's ArraySorter: a stable sort by an IComparer.
package com.ms.wfc.util;

import java.util.Arrays;

public class ArraySorter {
    public static void sort(Object[] array, IComparer comparer) {
        Arrays.sort(array, comparer::compare);
    }
}
