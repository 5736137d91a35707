// Stand-in for the old UI framework's comparer interface.
package com.ms.wfc.util;

public interface IComparer {
    int compare(Object o1, Object o2);
}
