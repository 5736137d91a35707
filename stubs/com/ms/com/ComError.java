// Stand-in for the COM bridge's error: a COM object could not be made or called.
package com.ms.com;

public class ComError extends RuntimeException {
    public ComError(String message) {
        super(message);
    }
}
