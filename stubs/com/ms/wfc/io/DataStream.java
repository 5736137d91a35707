// Stand-in for the old UI framework's DataStream: typed little-endian reads and writes over the
// bytes that a subclass (MemoryStream, File) keeps.
package com.ms.wfc.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class DataStream implements IDataStream, IByteStream {
    /** Reads exactly count bytes at the position; a short read throws. */
    protected abstract void readRaw(byte[] buffer, int count);

    protected abstract void writeRaw(byte[] buffer, int count);

    private ByteBuffer read(int count) {
        byte[] b = new byte[count];
        readRaw(b, count);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }

    private ByteBuffer buffer(int count) {
        return ByteBuffer.allocate(count).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void write(ByteBuffer b) {
        writeRaw(b.array(), b.capacity());
    }

    public int readInt() { return read(4).getInt(); }

    public long readLong() { return read(8).getLong(); }

    public double readDouble() { return read(8).getDouble(); }

    public boolean readBoolean() { return read(1).get() != 0; }

    /** A string is its char count followed by UTF-16 chars. */
    public String readString() {
        int n = readInt();
        ByteBuffer b = read(2 * n);
        char[] c = new char[n];
        for (int i = 0; i < n; i++)
            c[i] = b.getChar();
        return new String(c);
    }

    public double[] readDoubles(int count) {
        ByteBuffer b = read(8 * count);
        double[] d = new double[count];
        for (int i = 0; i < count; i++)
            d[i] = b.getDouble();
        return d;
    }

    public int[] readInts(int count) {
        ByteBuffer b = read(4 * count);
        int[] d = new int[count];
        for (int i = 0; i < count; i++)
            d[i] = b.getInt();
        return d;
    }

    public byte[] readBytes(int count) {
        return read(count).array();
    }

    public void writeInt(int value) { write(buffer(4).putInt(value)); }

    public void writeLong(long value) { write(buffer(8).putLong(value)); }

    public void writeDouble(double value) { write(buffer(8).putDouble(value)); }

    public void writeBoolean(boolean value) { write(buffer(1).put((byte)(value ? 1 : 0))); }

    public void writeString(String value) {
        ByteBuffer b = buffer(4 + 2 * value.length()).putInt(value.length());
        for (int i = 0; i < value.length(); i++)
            b.putChar(value.charAt(i));
        write(b);
    }

    public void writeDoubles(double[] values) { writeDoubles(values, 0, values.length); }

    public void writeDoubles(double[] values, int offset, int count) {
        ByteBuffer b = buffer(8 * count);
        for (int i = 0; i < count; i++)
            b.putDouble(values[offset + i]);
        write(b);
    }

    public void writeInts(int[] values) {
        ByteBuffer b = buffer(4 * values.length);
        for (int v : values)
            b.putInt(v);
        write(b);
    }

    public void writeBytes(byte[] values) { writeRaw(values, values.length); }
}
