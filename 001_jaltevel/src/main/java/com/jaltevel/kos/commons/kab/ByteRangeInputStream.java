/*
 * Wraps a stream so that reading stops after a fixed number of bytes, letting one entry inside a
 * larger file be read as its own stream. Each read is capped by a remaining-byte budget, and the
 * budget is reduced by the bytes actually read.
 */
package com.jaltevel.kos.commons.kab;

import java.io.IOException;
import java.io.InputStream;

public class ByteRangeInputStream extends InputStream {
    private InputStream is;
    private int remaining;

    public ByteRangeInputStream(InputStream is, final int size) {
        this.is = is;
        this.remaining = size;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining == 0) {
            return -1;
        }
        // Example: with remaining 10 and len 4096, at most 10 bytes are requested from the wrapped
        // stream.
        if (len > remaining) {
            len = remaining;
        }
        int cnt;
        // Only positive counts reduce the budget, so a -1 or 0 from the wrapped stream is passed
        // through unchanged.
        if ((cnt = is.read(b, off, len)) > 0) {
            remaining -= cnt;
        }
        return cnt;
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1;
        }
        int val;
        if ((val = is.read()) != -1) {
            remaining--;
        }
        return val;
    }

    @Override
    public int available() throws IOException {
        // Reports the remaining budget rather than asking the wrapped stream.
        return remaining;
    }

    @Override
    public void close() throws IOException {
        // Closing this stream also closes the wrapped stream.
        is.close();
    }
}
