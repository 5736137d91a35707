// Stand-in for the old UI framework's byte stream interface: a positioned stream of bytes.
package com.ms.wfc.io;

public interface IByteStream {
    long getPosition();
    void setPosition(long position);
    long getLength();
    void close();
}
