// Replacement of the old UI framework's invalid argument exception.
package com.ms.wfc.core;

public class WFCInvalidArgumentException extends RuntimeException {
    public WFCInvalidArgumentException(String message) {
        super(message);
    }
}
