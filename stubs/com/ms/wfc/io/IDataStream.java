// Stand-in for the old UI framework's typed data stream interface (little-endian values).
package com.ms.wfc.io;

public interface IDataStream {
    int readInt();
    long readLong();
    double readDouble();
    boolean readBoolean();
    String readString();
    double[] readDoubles(int count);
    byte[] readBytes(int count);
    void writeInt(int value);
    void writeLong(long value);
    void writeDouble(double value);
    void writeBoolean(boolean value);
    void writeString(String value);
    void writeDoubles(double[] values);
    void writeBytes(byte[] values);
}
