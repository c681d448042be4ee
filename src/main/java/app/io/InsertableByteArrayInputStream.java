/*
 * A byte-array stream that can take more bytes while it is being read. insertAt splices bytes into
 * the unread region at a chosen offset and rebuilds the buffer so it holds only unread bytes.
 * insert and insertAtPosition append after the unread bytes. Reads, skips, available and inserts
 * run under one lock object, so a splice cannot interleave with them. reset empties the stream
 * instead of returning to a mark.
 */
package app.io;

import java.io.ByteArrayInputStream;

public class InsertableByteArrayInputStream extends ByteArrayInputStream {

    /**
     * Guards buf, pos and count, which insertAt replaces together.
     */
    protected Object lock = new byte[0];

    protected boolean valid = false;

    private static String[] messages = new String[] {
                                       "".intern(),
                                       "".intern(),
                                       "".intern(),
                                       "".intern(),
                                       "".intern(),
                                       "".intern(),
                                       "".intern(),
                                       "".intern() };

    public InsertableByteArrayInputStream () {
        this(new byte[0]);
    }

    public InsertableByteArrayInputStream (byte[] buf) {
        super(buf);
        if (buf == null) {
            throw new NullPointerException(messages[0]);
        }
    }

    public void insertAt (byte[] ins, int off, int len, int loc) {
        if (ins == null) {
            throw new NullPointerException(messages[0]);
        }
        if (off < 0 || len < 0) {
            throw new ArrayIndexOutOfBoundsException(messages[6]);
        }
        // The slice of ins from off to off + len must lie inside ins.
        if (ins.length < off + len) {
            throw new ArrayIndexOutOfBoundsException(messages[2] +
                                                     ins.length +
                                                     messages[1] + (off + len));
        }
        synchronized (lock) {
            // loc counts from the current read position and must be between 0 and the number of
            // unread bytes; a loc equal to that number appends.
            if (loc > count - pos) {
                throw new ArrayIndexOutOfBoundsException(messages[5] +
                                                         loc + messages[4] +
                                                         (count - pos));
            }
            valid = false;
            // keep only the unread bytes, with the inserted ones at loc
            byte[] outBuf
            = new byte[count - pos + len];
            // Example: with buf ABCDEF, pos 2 and xy inserted at loc 1, the copies give C, then
            // xy, then DEF. buf becomes CxyDEF with pos 0 and count 6, and the already-read AB is
            // dropped.
            System.arraycopy(buf, pos, outBuf, 0, loc);
            System.arraycopy(ins, off, outBuf, loc, len);
            System.arraycopy(buf, loc + pos, outBuf, loc + len,
                              count - pos - loc);
            buf = outBuf;
            pos = 0;
            count = buf.length;
        }
    }

    public void insert (byte[] ins) {
        if (ins == null) {
            throw new NullPointerException(messages[0]);
        }
        // Even an empty ins rebuilds the buffer, which discards the bytes already read.
        insertAtPosition(ins, 0, ins.length);
    }

    // appends after the unread bytes
    public void insertAtPosition (byte[] ins, int off, int len) {
        synchronized (lock) {
            // insertAt takes the same lock again, which the holding thread may do, so the count -
            // pos read here cannot change before the splice.
            insertAt(ins, off, len, count - pos);
        }
    }

    public boolean markSupported () {
        return false;
    }

    public int read (byte[] b) {
        if (b == null) {
            throw new NullPointerException(messages[0]);
        }
        return read(b, 0, b.length);
    }

    public int read (byte[] b, int off, int len) {
        if (b == null) {
            throw new NullPointerException(messages[0]);
        }
        if (off < 0 || len < 0) {
            throw new ArrayIndexOutOfBoundsException(messages[3]);
        }
        if (b.length < off + len) {
            throw new ArrayIndexOutOfBoundsException(messages[2] +
                                                     b.length +
                                                     messages[1] + (off + len));
        } else {
            synchronized (lock) {
                // Returns -1 once no unread bytes remain, as ByteArrayInputStream does.
                return super.read(b, off, len);
            }
        }
    }

    public long skip (long n) {
        if (n < 0) {
            throw new ArrayIndexOutOfBoundsException(messages[7]);
        }
        synchronized (lock) {
            // Skips at most the number of unread bytes and returns how many were skipped.
            return super.skip(n);
        }
    }

    public void reset () {
        synchronized (lock) {
            // Drops all content, unlike ByteArrayInputStream.reset, which returns to the mark.
            pos = 0;
            count = 0;
            buf = new byte[0];
        }
    }

    public int available () {
        synchronized (lock) {
            return super.available();
        }
    }
}
