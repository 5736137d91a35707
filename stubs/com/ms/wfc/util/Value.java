// Replacement of the old UI framework's value conversions.
package com.ms.wfc.util;

public class Value {
    /** The whole number in the text; a NumberFormatException where there is none. */
    public static int toInt(String text) {
        return Integer.parseInt(text.trim());
    }
}
