/*
 * Encodes by zipping through ZipCodec and then XOR-masking the zipped bytes with an optional key.
 * Decoding runs the same steps in reverse order. The key array is stored as given, not copied. One
 * mask routine serves both directions, because XOR with the same key is its own inverse.
 */
package app.store;

import app.lib.codec.CodecException;
import app.zip.ZipCodec;

/**
 * The default codec of StoreReader: zip data, masked with an optional key.
 */
public class StoreCodec extends ZipCodec {
	// variables ==============================================================
	/**
	 * Key the zipped bytes are masked with; null or empty for none.
	 */
	private byte[] key;

	// constructors ===========================================================
	/**
	 * Create a codec for the given key.
	 * 
	 * @param codecData
	 *            The key, or null for plain zip data.
	 */
	public StoreCodec(byte[] codecData) {
		this.key = codecData;
		return;
	}

	// implemented public interface methods ===================================
	/**
	 * Zip the given input, then mask it.
	 * 
	 * @param input
	 *            The data to encode.
	 * @return The encoded data.
	 * @throws CodecException
	 */
	public byte[] compress(byte[] input) throws CodecException {
		return mask(super.compress(input));
	}

	/**
	 * Unmask the given input, then unzip it.
	 * 
	 * @param input
	 *            The data to decode.
	 * @return The decoded data.
	 * @throws CodecException
	 */
	public byte[] decompress(byte[] input) throws CodecException {
		// Unmasking has to come first, because the mask was applied after zipping.
		return super.decompress(mask(input));
	}

	// private methods ========================================================
	/**
	 * XOR each byte with the key's byte at the same position modulo the key's
	 * length; the same call masks and unmasks.
	 * 
	 * @param data
	 *            The bytes to mask.
	 * @return A masked copy, or the data itself when there is no key.
	 */
	private byte[] mask(byte[] data) {
		// With no key, the input array itself is returned rather than a copy.
		if ((key == null) || (key.length == 0)) {
			return data;
		}

		byte[] masked = new byte[data.length];

		for (int i = 0; i < data.length; i++) {
			// The key repeats over the data. With a two-byte key, byte 3 uses key[1]. Masking
			// twice with the same key restores the original byte.
			masked[i] = (byte) (data[i] ^ key[i % key.length]);
		}

		return masked;
	}
}
