// Stand-in for the old UI framework's MemoryStream: a growing byte array with a position.
package com.ms.wfc.io;

import java.util.Arrays;

public class MemoryStream extends DataStream {
    private byte[] m_data;
    private int m_length;
    private int m_position;

    public MemoryStream() {
        this(256);
    }

    public MemoryStream(int capacity) {
        m_data = new byte[Math.max(capacity, 16)];
    }

    /** Copies length bytes from the source's position into a new stream positioned at 0. */
    public MemoryStream(IDataStream source, int length) {
        m_data = source.readBytes(length);
        m_length = length;
    }

    /** A stream over a copy of the bytes, positioned at 0. */
    public MemoryStream(byte[] data) {
        m_data = data.clone();
        m_length = data.length;
    }

    /** The stream's bytes. */
    public byte[] toByteArray() { return Arrays.copyOf(m_data, m_length); }

    protected void readRaw(byte[] buffer, int count) {
        if (m_position + count > m_length)
            throw new IllegalStateException("read past the end of the stream");
        System.arraycopy(m_data, m_position, buffer, 0, count);
        m_position += count;
    }

    protected void writeRaw(byte[] buffer, int count) {
        if (m_position + count > m_data.length)
            m_data = Arrays.copyOf(m_data, Math.max(2 * m_data.length, m_position + count));
        System.arraycopy(buffer, 0, m_data, m_position, count);
        m_position += count;
        m_length = Math.max(m_length, m_position);
    }

    public long getPosition() { return m_position; }

    public void setPosition(long position) { m_position = (int)position; }

    public long getLength() { return m_length; }

    public void close() { }
}
