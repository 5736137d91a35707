// Stand-in for the COM bridge's library: releasing an object does nothing here.
package com.ms.com;

public class ComLib {
    public static void release(Object o) {
    }
}
