/*
 * Checked exception the codecs throw when they cannot encode or decode, carrying either a message
 * or the underlying cause.
 */
package app.lib.codec;

/**
 * Thrown when a codec cannot encode or decode its data.
 */
public class CodecException extends Exception {
	// constructors ===========================================================
	/**
	 * Create an exception with the given message.
	 * 
	 * @param message
	 *            What went wrong.
	 */
	public CodecException(String message) {
		super(message);
	}

	/**
	 * Create an exception for the given cause.
	 * 
	 * @param cause
	 *            The error that stopped the codec.
	 */
	public CodecException(Throwable cause) {
		super(cause);
	}
}
