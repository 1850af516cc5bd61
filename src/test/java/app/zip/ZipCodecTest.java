/*
 * Checks that ZipCodec round-trips 1000 bytes cycling through 0 to 6, with decompress returning
 * exactly what compress was given.
 */
package app.zip;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ZipCodecTest {
	@Test
	public void decompressGivesBackWhatCompressWrote() throws Exception {
		byte[] input = new byte[1000];
		for (int i = 0; i < input.length; i++) {
			input[i] = (byte) (i % 7);
		}

		ZipCodec codec = new ZipCodec();
		assertArrayEquals(input, codec.decompress(codec.compress(input)));
	}
}
