package app.zip;

import app.lib.codec.Codec;
import app.lib.codec.CodecException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

/**
 * Codec that stores data as a single zip entry.
 */
public class ZipCodec extends Codec {
	// variables ==============================================================
	/**
	 * Name of zip entry.
	 */
	private static String entryName;

	static {
		char[] armoredString = "".toCharArray();
		char character;
		char mask;
		for (int i = 0, len = armoredString.length; i < len; i++) {
			character = armoredString[i];
			switch (i % 5) {
			case 0:
				mask = 's';
				break;
			case 1:
				mask = 'M';
				break;
			case 2:
				mask = '\020';
				break;
			case 3:
				mask = ']';
				break;
			default:
				mask = 'g';
				break;
			}
			armoredString[i] = (char) (character ^ mask);
		}
		entryName = new String(armoredString).intern();
	}

	// implemented public interface methods ===================================
	/**
	 * Compress the given input as a zip archive.
	 * 
	 * @param input
	 *            The data to compress.
	 * @return The compressed data.
	 * @throws CodecException
	 */
	public byte[] compress(byte[] input) throws CodecException {
		java.io.ByteArrayOutputStream outBufStream = null;

		try {
			outBufStream = new java.io.ByteArrayOutputStream();
			java.util.zip.ZipOutputStream zipStream = new java.util.zip.ZipOutputStream(
					outBufStream);
			java.util.zip.ZipEntry entry = new java.util.zip.ZipEntry(entryName);
			zipStream.putNextEntry(entry);
			zipStream.write(input, 0, input.length);
			zipStream.flush();
			zipStream.close();

			return outBufStream.toByteArray();
		} catch (java.io.IOException ioex) {
			throw new CodecException(ioex);
		}
	}

	/**
	 * Decompress the first entry of the given zip archive.
	 * 
	 * @param input
	 *            The data to decompress.
	 * @return The inflated data.
	 * @throws CodecException
	 */
	public byte[] decompress(byte[] input) throws CodecException {
		ByteArrayOutputStream outBufStream = null;

		try {
			ByteArrayInputStream inbufStream = new ByteArrayInputStream(input);
			ZipInputStream zipStream = new ZipInputStream(inbufStream);
			zipStream.getNextEntry();
			outBufStream = new ByteArrayOutputStream();
			byte[] buf = new byte[128];
			int bytesRead = 0;

			while (bytesRead >= 0) {
				bytesRead = zipStream.read(buf, 0, buf.length);

				if (bytesRead < 1) {
					continue;
				}

				outBufStream.write(buf, 0, bytesRead);
			}

			byte[] result = outBufStream.toByteArray();
			zipStream.close();

			return result;
		} catch (java.io.IOException ioex) {
			throw new CodecException(ioex);
		}
	}
}
