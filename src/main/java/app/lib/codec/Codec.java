/*
 * Base of the codecs, where both directions return the very input array rather than a copy.
 * Subclasses override compress and decompress and can call super to reach the next stage.
 */
package app.lib.codec;

/**
 * Base class of the codecs; on its own it hands the data back unchanged.
 */
public abstract class Codec {
	// public interface methods ===============================================
	/**
	 * Encode the given input.
	 * 
	 * @param input
	 *            The data to encode.
	 * @return The encoded data; here the input itself.
	 * @throws CodecException
	 */
	public byte[] compress(byte[] input) throws CodecException {
		// The result is the caller's own array, so changing it changes the input.
		return input;
	}

	/**
	 * Decode the given input.
	 * 
	 * @param input
	 *            The data to decode.
	 * @return The decoded data; here the input itself.
	 * @throws CodecException
	 */
	public byte[] decompress(byte[] input) throws CodecException {
		return input;
	}
}
