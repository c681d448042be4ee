/*
 * Converts between ints or longs and little-endian byte arrays, compares, joins and slices byte
 * arrays, and gzips or gunzips whole arrays in memory. The methods are static and independent,
 * except that gunzip drains its decompressing stream through readAll; both gzip methods rethrow
 * I/O failures as WrappedException.
 */
package app.codec;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
*Class with useful data transformation methods
*/
public class ByteCodec {

	/**
	 * Detail text for the exception that copyRange throws.
	 */
	private static String message = "".intern();

	/**
	*Encodes an int as 4 bytes, least significant byte first
	**/
		
	public static byte[] intToBytes(int n) {
		final int max = 4;
		int mask = 0xFF;
		
		byte[] b = new byte[max];
		
		for (int i = 0; i < max; ++ i) {
			// Shifting right by i*8 bits and masking keeps byte i, so 0x01020304 becomes {0x04,
			// 0x03, 0x02, 0x01}.
			b[i] = (byte)((n >> (i * 8)) & mask);
		}
		return b;
	}

	/**
	*Decodes up to 4 bytes, least significant byte first, into an int
	**/
		
	public static int bytesToInt(byte[] b) {
		int n = 0;
		int mask = 0xFF;
		final int max = 4;
		
		if (b == null)
			b = new byte[0];
		
		// Only the first four bytes count; a shorter or empty array leaves the high bytes zero, so
		// {0x04, 0x03} gives 0x0304.
		int l = max < b.length ? max : b.length;
		for (int i = 0; i < l; ++ i) {
			n += (b[i] & mask) << (i * 8);
		}
		return n;
	}
	
	public static byte[] longToBytes(long n) {
		final int max = 8;
		long mask = 0xFF;
		
		byte[] b = new byte[max];
		
		for (int i = 0; i < max; ++ i) {
			b[i] = (byte)((n >> (i * 8)) & mask);
		}
		return b;
	}

	/**
	*Decodes up to 8 bytes, least significant byte first, into a long
	**/
		
	public static long bytesToLong(byte[] b) {
		long n = 0;
		long mask = 0xFF;
		final int max = 8;
		
		if (b == null)
			b = new byte[0];
		
		int l = max < b.length ? max : b.length;
		for (int i = 0; i < l; ++ i) {
			// Because mask is a long, b[i] & mask is widened to long before the shift, so shifts
			// of up to 56 bits reach the upper bytes.
			n += (b[i] & mask) << (i * 8);
		}
		return n;
	}

	public static int toUnsigned(byte b) {
		// Maps a signed byte into 0..255, so -1 becomes 255.
		return b < 0 ? b + 256 : b;
	}


	public static boolean arraysEqual(byte[] a, byte[] b) {
		boolean result = false;
		if (a == null && b == null)
			result = true;
		else if (a != null && b != null) {
			if (a.length == b.length) {
				result = true;
				for (int i = 0; i < a.length && result; ++ i) {
					if (a[i] != b[i])
						result = false;
				}
			}
		}
		return result;
	}

	public static byte[] concatBytes(byte[] b1, byte[] b2) {
		byte[] result = null;

		// Both null gives null; when one side is null or empty, the other array itself is returned
		// rather than a new array.
		if (b1 == null && b2 == null) {
			;
		}
		else if (b1 == null || b1.length == 0) {
			result = b2;
		}
		else if (b2 == null || b2.length == 0) {
			result = b1;
		}
		else {
			result = new byte[b1.length + b2.length];
			System.arraycopy(b1, 0, result, 0, b1.length);
			System.arraycopy(b2, 0, result, b1.length, b2.length);
		}
		return result;
	}

	public static byte[] copyRange(byte[] b, int offset, int length)
		throws ArrayIndexOutOfBoundsException {
		// Rejects a range that runs past the end, or a negative length, before allocating the
		// result.
		if (offset + length > b.length || length < 0)
			throw new ArrayIndexOutOfBoundsException(message);
		byte[] result = new byte[length];
		System.arraycopy(b, offset, result, 0, result.length);
		return result;
	}

	public static byte[] readAll(InputStream in)
		throws java.io.IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[128];
		int bytesRead = 0;
		// Loops until read returns -1 at end of stream; reads that return zero bytes are skipped,
		// not written.
		while(in.available() >= 0 && bytesRead >= 0) {
			bytesRead = in.read(buf, 0, buf.length);
			if (bytesRead < 1)
				continue;
			b.write(buf, 0, bytesRead);
		}
		
		return b.toByteArray();
	}


	/**
	*Zip a series of bytes
	*/
		
	public static byte[] gzip(byte[] b) throws app.codec.WrappedException {
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();	
			java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(bout);
			gzip.write(b, 0, b.length);
			// finish flushes the remaining compressed data and the gzip trailer into bout before
			// its bytes are taken.
			gzip.finish();
			gzip.close();
			bout.close();
			return bout.toByteArray();
		}
		catch (java.io.IOException e) {
			throw new app.codec.WrappedException(e);
		}
	}
	
	public static byte[] gunzip(byte[] b) throws app.codec.WrappedException {
		try {
			ByteArrayInputStream bin = new ByteArrayInputStream(b);

			java.util.zip.GZIPInputStream gzip = new java.util.zip.GZIPInputStream(bin);
			byte[] result = ByteCodec.readAll(new BufferedInputStream(gzip));
			gzip.close();
			bin.close();
			return result;
		}
		catch (java.io.IOException e) {
			throw new app.codec.WrappedException(e);
		}
	}
}
