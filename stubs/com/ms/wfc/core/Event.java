// Replacement of the old UI framework's event argument, on Swing.
package com.ms.wfc.core;

public class Event {
    public static final Event EMPTY = new Event();
}
