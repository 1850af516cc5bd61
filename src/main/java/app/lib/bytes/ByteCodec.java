/*
 * Static byte-array helpers that keep no state: joining two arrays, comparing their contents,
 * draining a stream into memory and reading a big-endian int from four bytes.
 */
package app.lib.bytes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers for byte arrays.
 */
public class ByteCodec {
	// public static methods ==================================================
	/**
	 * Join two arrays.
	 * 
	 * @param first
	 *            The leading bytes.
	 * @param second
	 *            The trailing bytes.
	 * @return A new array of the first, then the second.
	 */
	public static byte[] concat(byte[] first, byte[] second) {
		// Both arrays must be non-null. An empty one adds nothing, and the result is always a new
		// array.
		byte[] joined = new byte[first.length + second.length];
		System.arraycopy(first, 0, joined, 0, first.length);
		System.arraycopy(second, 0, joined, first.length, second.length);

		return joined;
	}

	/**
	 * Compare two arrays.
	 * 
	 * @param first
	 *            One array.
	 * @param second
	 *            The other array.
	 * @return true if both have the same length and the same bytes.
	 */
	public static boolean sameBytes(byte[] first, byte[] second) {
		// Arrays.equals is also true when both are null and false when only one is.
		return java.util.Arrays.equals(first, second);
	}

	/**
	 * Read a stream to its end.
	 * 
	 * @param input
	 *            The stream to read.
	 * @return Every byte that was left in the stream.
	 * @throws IOException
	 */
	public static byte[] readAll(InputStream input) throws IOException {
		ByteArrayOutputStream outBufStream = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int bytesRead;

		// With a non-empty buffer, read returns -1 only at end of stream and at least one byte
		// otherwise, so the loop stops exactly at the end. The stream is left open.
		while ((bytesRead = input.read(buf, 0, buf.length)) >= 0) {
			outBufStream.write(buf, 0, bytesRead);
		}

		return outBufStream.toByteArray();
	}

	/**
	 * Read a 4-byte big-endian int, as written by DataOutputStream.writeInt.
	 * 
	 * @param header
	 *            The four bytes, most significant first.
	 * @return The int they hold.
	 */
	public static int toInt(byte[] header) {
		// Masking each byte with 0xFF stops a negative byte from sign-extending over the higher
		// bits. For example, {0, 0, 1, 2} gives (1 << 8) | 2 = 258, and {-1, -1, -1, -1} gives -1.
		// Fewer than four bytes throws ArrayIndexOutOfBoundsException.
		return ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16)
				| ((header[2] & 0xFF) << 8) | (header[3] & 0xFF);
	}
}
