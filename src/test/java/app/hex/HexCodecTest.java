/*
 * Checks HexCodec. Encoding writes two upper-case digits per byte, decoding accepts either case,
 * an odd-length string is read as if it had a leading zero, and a pair that is not hex throws
 * CodecException.
 */
package app.hex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.lib.codec.CodecException;

import org.junit.Test;

public class HexCodecTest {
	@Test
	public void encodesUpperCaseHex() {
		byte[] data = new byte[] { 0, 10, 127, -128, -1 };
		assertEquals("000A7F80FF", new String(HexCodec.encodeHex(data)));
	}

	@Test
	public void decodesLowerCaseHex() throws CodecException {
		assertArrayEquals(new byte[] { 0, 10, 127, -128, -1 },
				HexCodec.decodeString("000a7f80ff"));
	}

	@Test
	public void decodesOddLengthWithLeadingZero() throws CodecException {
		// "ABC" is read as "0ABC", which gives 0x0A and then 0xBC.
		assertArrayEquals(new byte[] { 0x0A, (byte) 0xBC }, HexCodec.decodeString("ABC"));
		assertArrayEquals(new byte[] { 0x0A, (byte) 0xBC }, HexCodec.decodeString("abc"));
	}

	@Test(expected = CodecException.class)
	public void rejectsPairThatIsNotHex() throws CodecException {
		HexCodec.decodeString("0AZZ");
	}
}
