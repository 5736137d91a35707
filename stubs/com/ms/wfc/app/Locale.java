// Replacement of the old UI framework's locale: the user's decimal separator.
package com.ms.wfc.app;

import java.text.DecimalFormatSymbols;

public class Locale {
    public String getDecimalSeparator() {
        return String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
    }
}
