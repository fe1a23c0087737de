package app.protobuf;

import java.io.OutputStream;

/**
 * An output stream that writes nowhere and only counts the bytes given to it, so an encoder can
 * learn the size of a message before writing it.
 */
public final class CountingOutputStream extends OutputStream {
    public long count;

    public CountingOutputStream(int unused) {
    }

    @Override
    public void write(int b) {
        count++;
    }

    @Override
    public void write(byte[] b) {
        count += b.length;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        if (off < 0 || len < 0 || off + len > b.length) {
            throw new IndexOutOfBoundsException();
        }
        count += len;
    }
}
