// Stand-in for the old UI framework's File: a data stream on a disk file, with static helpers.
// Paths are written with the backslashes of the program's system; they stand for this system's
// separator.
package com.ms.wfc.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

public class File extends DataStream {
    private final RandomAccessFile m_file;

    private static java.io.File file(String path) {
        return new java.io.File(path.replace('\\', java.io.File.separatorChar));
    }

    private File(String path, String mode) {
        try {
            m_file = new RandomAccessFile(file(path), mode);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static File openRead(String path) { return new File(path, "r"); }

    /** Creates the file anew, dropping what it held. */
    public static File create(String path) {
        File f = new File(path, "rw");
        try {
            f.m_file.setLength(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }

    public static boolean exists(String path) { return file(path).exists(); }

    public static void delete(String path) { file(path).delete(); }

    public static void rename(String from, String to) {
        if (!file(from).renameTo(file(to)))
            throw new UncheckedIOException(new IOException("cannot rename " + from + " to " + to));
    }

    /** Replaces the extension after the last dot of the file name, or appends it. */
    public static String changeExtension(String path, String extension) {
        int dot = path.lastIndexOf('.');
        int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return (dot > sep ? path.substring(0, dot) : path) + extension;
    }

    /** The extension with its dot, or null where the file name has none. */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        int sep = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return dot > sep ? path.substring(dot) : null;
    }

    /** Writes the text a byte a character, in the Windows-1251 code page. */
    public void writeStringCharsAnsi(String text) {
        byte[] b = text.getBytes(java.nio.charset.Charset.forName("windows-1251"));
        writeRaw(b, b.length);
    }

    /** Writes go straight to the file: nothing is held back. */
    public void flush() { }

    protected void readRaw(byte[] buffer, int count) {
        try {
            m_file.readFully(buffer, 0, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    protected void writeRaw(byte[] buffer, int count) {
        try {
            m_file.write(buffer, 0, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long getPosition() {
        try {
            return m_file.getFilePointer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setPosition(long position) {
        try {
            m_file.seek(position);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public long getLength() {
        try {
            return m_file.length();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void close() {
        try {
            m_file.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
