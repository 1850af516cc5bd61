package app.hex;

import app.lib.bytes.ByteCodec;
import app.lib.codec.Codec;
import app.lib.codec.CodecException;

import java.util.Hashtable;

/**
 * Encodes bytes as (ASCII) hex and vice versa.
 */

public class HexCodec extends Codec {
	// variables ==============================================================
	/**
	 * Lookup table.
	 */
	private static String[] hexTable;
	/**
	 * Reverse lookup.
	 */
	private static Hashtable hexLookup;
	private static String errorPrefix;

	static {
		char[] armoredString = "".toCharArray();
		char character;
		char mask;
		for (int i = 0, len = armoredString.length; i < len; i++) {
			character = armoredString[i];
			switch (i % 5) {
			case 0:
				mask = 'G';
				break;
			case 1:
				mask = 'h';
				break;
			case 2:
				mask = '\f';
				break;
			case 3:
				mask = 'Z';
				break;
			default:
				mask = '/';
				break;
			}
			armoredString[i] = (char) (character ^ mask);
		}
		errorPrefix = new String(armoredString).intern();

		hexTable = new String[256];
		hexLookup = new java.util.Hashtable();
		initHexTable();
		initLookup();
	}

	// extended public interface methods ======================================
	/**
	 * Encode as upper-case hex.
	 * 
	 * @param data
	 *            The byte-like data to hex.
	 * @return The encoded Hex data.
	 */
	public static byte[] encodeHex(byte[] data) {
		StringBuffer strBuf = new StringBuffer(data.length * 2);

		for (int i = 0; i < data.length; i++) {
			int lookupInt = data[i];

			// Since Java doesn't have unsigneds, add 256.

			if (lookupInt < 0) {
				lookupInt += 256;
			}

			strBuf.append(hexTable[lookupInt]);
		}

		return strBuf.toString().getBytes();
	}

	/**
	 * Decode hex data.
	 * 
	 * @param encoded
	 *            The byte-like Hex data to decode.
	 * @return Decoded bytes.
	 * @throws CodecException
	 */
	public static byte[] decodeHex(byte[] encoded) throws CodecException {
		encoded = normalizeHex(encoded);
		byte[] decoded = new byte[encoded.length / 2];
		int i = 0;
		StringBuffer buf;
		Byte b;

		for (int x = 0; x < encoded.length; x += 2) {
			buf = new StringBuffer(2);
			buf.append((char) encoded[x]);
			buf.append((char) encoded[x + 1]);
			b = (Byte) hexLookup.get(buf.toString());

			if (b == null) {
				throw new CodecException(errorPrefix + buf.toString() + "");
			}

			decoded[i] = b.byteValue();
			i++;
		}

		return decoded;
	}

	/**
	 * decodeHex() wrapper.
	 * 
	 * @param encoded
	 *            The string-like Hex data to decode.
	 * @return Decoded bytes.
	 * @throws CodecException
	 */
	public static byte[] decodeString(String encoded) throws CodecException {
		return decodeHex(encoded.getBytes());
	}

	/**
	 * Makes sure all the letters are upper-case, and adds a prefix, if
	 * the length is odd.
	 * 
	 * @param hex
	 *            The hex data to normalize.
	 * @return The normalized data.
	 */
	protected static byte[] normalizeHex(byte[] hex) {
		byte[] processed = null;

		if (hex.length % 2 != 0) {
			// add prefix
			processed = ByteCodec.concat("0".getBytes(), hex);
		} else {
			processed = new byte[hex.length];
			System.arraycopy(hex, 0, processed, 0, hex.length);
		}

		for (int i = 0; i < processed.length; i++) {
			switch ((char) processed[i]) {
			case 'a':
				processed[i] = 'A';
				break;
			case 'b':
				processed[i] = 'B';
				break;
			case 'c':
				processed[i] = 'C';
				break;
			case 'd':
				processed[i] = 'D';
				break;
			case 'e':
				processed[i] = 'E';
				break;
			case 'f':
				processed[i] = 'F';
				break;
			}
		}

		return processed;
	}

	// protected static methods ===============================================
	protected static char[] hexDigits() {
		return new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
	}

	// private static methods =================================================
	private static void initHexTable() {
		int counter = 0;
		char[] hexDigits = hexDigits();
		StringBuffer buf;

		for (int i = 0; i < hexDigits.length; i++) {
			for (int j = 0; j < hexDigits.length; j++) {
				buf = new StringBuffer(2);
				buf.append(hexDigits[i]);
				buf.append(hexDigits[j]);
				hexTable[counter] = buf.toString();
				counter++;
			}
		}
	}

	private static void initLookup() {
		byte value;

		for (int i = 0; i < hexTable.length; i++) {
			value = (i > 127) ? (byte) (i - 256) : (byte) i;
			hexLookup.put(hexTable[i], new Byte(value));
		}
	}
}
