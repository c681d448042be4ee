/*
 * Checks ByteCodec's little-endian number conversion and its lenient handling of null and short
 * arrays. It also covers the byte-array helpers, stream reading and gzip round trips. Failures are
 * expected as index exceptions or as WrappedException with the cause kept.
 */
package app.codec;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class ByteCodecTest {

	@Test
	public void numbersRoundTripLittleEndian() {
		// The low byte comes first: 0x01020304 is written as 4, 3, 2, 1.
		assertArrayEquals(new byte[] {4, 3, 2, 1}, ByteCodec.intToBytes(0x01020304));
		assertEquals(-2, ByteCodec.bytesToInt(ByteCodec.intToBytes(-2)));
		assertEquals(0x0102030405060708L, ByteCodec.bytesToLong(ByteCodec.longToBytes(0x0102030405060708L)));
		assertEquals(-2L, ByteCodec.bytesToLong(ByteCodec.longToBytes(-2L)));
		// Byte 200 is stored as -56, and toUnsigned maps it back to 200.
		assertEquals(200, ByteCodec.toUnsigned((byte) 200));
	}

	@Test
	public void nullOrShortArrayDecodesWhatIsThere() {
		assertEquals(0, ByteCodec.bytesToInt(null));
		// Missing high bytes count as zero: {1, 2} decodes as 1 + 2·256 = 0x0201.
		assertEquals(0x0201, ByteCodec.bytesToInt(new byte[] {1, 2}));
		assertEquals(0L, ByteCodec.bytesToLong(null));
		// 0xFF in the top byte present stays unsigned, giving 0xFF01 rather than a negative value.
		assertEquals(0xFF01L, ByteCodec.bytesToLong(new byte[] {1, (byte) 0xFF}));
	}

	@Test
	public void byteArrayHelpers() {
		byte[] a = {1, 2, 3};
		assertTrue(ByteCodec.arraysEqual(a, new byte[] {1, 2, 3}));
		assertTrue(ByteCodec.arraysEqual(null, null));
		assertFalse(ByteCodec.arraysEqual(a, new byte[] {1, 2, 4}));
		assertFalse(ByteCodec.arraysEqual(a, new byte[] {1, 2}));
		assertFalse(ByteCodec.arraysEqual(a, null));
		assertArrayEquals(new byte[] {1, 2, 3, 4}, ByteCodec.concatBytes(a, new byte[] {4}));
		// When one side is null or empty, the other array instance itself is returned, not a copy.
		assertSame(a, ByteCodec.concatBytes(null, a));
		assertSame(a, ByteCodec.concatBytes(a, new byte[0]));
		assertNull(ByteCodec.concatBytes(null, null));
		// Arguments are offset then length: offset 1, length 2 of {1, 2, 3} gives {2, 3}.
		assertArrayEquals(new byte[] {2, 3}, ByteCodec.copyRange(a, 1, 2));
	}

	@Test
	public void copyRangePastEndOrNegativeLengthThrows() {
		// Offset 2 plus length 2 runs one past the end of three bytes.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> ByteCodec.copyRange(new byte[3], 2, 2));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> ByteCodec.copyRange(new byte[3], 0, -1));
	}

	@Test
	public void readAllReadsPastOneBuffer() throws IOException {
		byte[] data = new byte[300];
		// A nonzero last byte shows the tail of the stream was read, not just zeros from a fresh
		// array.
		data[299] = 7;
		assertArrayEquals(data, ByteCodec.readAll(new ByteArrayInputStream(data)));
	}

	@Test
	public void gzipRoundTrip() throws WrappedException {
		byte[] data = "hello hello hello".getBytes();
		assertArrayEquals(data, ByteCodec.gunzip(ByteCodec.gzip(data)));
	}

	@Test
	public void gunzipOfNonGzipWrapsIOException() {
		WrappedException e = assertThrows(WrappedException.class, () -> ByteCodec.gunzip(new byte[] {1, 2, 3}));
		// The codec keeps the underlying IOException as the cause.
		assertTrue(e.getCause() instanceof IOException);
	}
}
