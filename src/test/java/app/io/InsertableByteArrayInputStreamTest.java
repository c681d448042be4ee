/*
 * Checks InsertableByteArrayInputStream, which lets bytes be inserted among the unread ones while
 * reading goes on. It also checks that bad arguments throw before any state changes.
 */
package app.io;

import static org.junit.Assert.*;

import app.codec.ByteCodec;
import java.io.IOException;
import org.junit.Test;

public class InsertableByteArrayInputStreamTest {

    @Test
    public void insertsAmongTheUnreadBytes () throws IOException {
        InsertableByteArrayInputStream in = new InsertableByteArrayInputStream(new byte[] {1, 2, 3, 4});
        assertEquals(1, in.read());
        // Bytes 1 and 2 are consumed, leaving 3 and 4 unread.
        assertEquals(1, in.skip(1));
        // The three inserts add 8 and 7, taken from the middle of {9, 8, 7}, after the 3, then 5
        // and 6 after the 4, as the read below confirms.
        in.insertAt(new byte[] {9, 8, 7}, 1, 2, 1);
        in.insert(new byte[] {5});
        in.insertAtPosition(new byte[] {5, 6}, 1, 1);
        assertEquals(6, in.available());
        assertArrayEquals(new byte[] {3, 8, 7, 4, 5, 6}, ByteCodec.readAll(in));
        in.insert(new byte[] {1});
        // reset drops everything, the just-inserted byte included, rather than rewinding.
        in.reset();
        assertEquals(0, in.available());
    }

    @Test
    public void badArgumentsThrowAndChangeNothing () {
        InsertableByteArrayInputStream in = new InsertableByteArrayInputStream(new byte[] {1, 2});
        byte[] b = new byte[2];
        assertThrows(NullPointerException.class, () -> in.insert(null));
        assertThrows(NullPointerException.class, () -> in.read(null, 0, 1));
        // Each call breaks one bound: negative offset, negative length, offset plus length past
        // the two-byte source, and a last argument beyond the two unread bytes.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.insertAt(b, -1, 1, 0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.insertAt(b, 0, -1, 0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.insertAt(b, 1, 2, 0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.insertAt(b, 0, 1, 3));
        // For read, offset 1 plus length 2 overruns the two-byte buffer.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.read(b, -1, 1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.read(b, 1, 2));
        // A negative skip throws instead of returning 0.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> in.skip(-1));
        // Both original bytes are still available, so no failed call changed the stream.
        assertEquals(2, in.available());
    }
}
