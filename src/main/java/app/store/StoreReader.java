package app.store;

import app.lib.bytes.ByteCodec;
import app.lib.codec.Codec;
import app.lib.codec.CodecException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads an EntryStore from codec-encoded data.
 */
public class StoreReader {
	// variables ==============================================================
	private Codec codec;
	private static String[] messages;

	static {
		String[] texts = new String[7];
		{
			char[] armoredString = "".toCharArray();
			char character;
			char mask;
			for (int i = 0, len = armoredString.length; i < len; i++) {
				character = armoredString[i];
				switch (i % 5) {
				case 0:
					mask = '?';
					break;
				case 1:
					mask = '\027';
					break;
				case 2:
					mask = 'q';
					break;
				case 3:
					mask = '6';
					break;
				default:
					mask = 'L';
					break;
				}
				armoredString[i] = (char) (character ^ mask);
			}
			texts[0] = new String(armoredString).intern();
		};
		;
		{
			char[] armoredString = "".toCharArray();
			char character;
			char mask;
			for (int i = 0, len = armoredString.length; i < len; i++) {
				character = armoredString[i];
				switch (i % 5) {
				case 0:
					mask = '?';
					break;
				case 1:
					mask = '\027';
					break;
				case 2:
					mask = 'q';
					break;
				case 3:
					mask = '6';
					break;
				default:
					mask = 'L';
					break;
				}
				armoredString[i] = (char) (character ^ mask);
			}
			texts[1] = new String(armoredString).intern();
		};
		;
		{
			char[] armoredString = "".toCharArray();
			char character;
			char mask;
			for (int i = 0, len = armoredString.length; i < len; i++) {
				character = armoredString[i];
				switch (i % 5) {
				case 0:
					mask = '?';
					break;
				case 1:
					mask = '\027';
					break;
				case 2:
					mask = 'q';
					break;
				case 3:
					mask = '6';
					break;
				default:
					mask = 'L';
					break;
				}
				armoredString[i] = (char) (character ^ mask);
			}
			texts[2] = new String(armoredString).intern();
		};
		;
		{
			char[] armoredString = "".toCharArray();
			char character;
			char mask;
			for (int i = 0, len = armoredString.length; i < len; i++) {
				character = armoredString[i];
				switch (i % 5) {
				case 0:
					mask = '?';
					break;
				case 1:
					mask = '\027';
					break;
				case 2:
					mask = 'q';
					break;
				case 3:
					mask = '6';
					break;
				default:
					mask = 'L';
					break;
				}
				armoredString[i] = (char) (character ^ mask);
			}
			texts[3] = new String(armoredString).intern();
		};
		;
		{
			char[] armoredString = "".toCharArray();
			char character;
			char mask;
			for (int i = 0, len = armoredString.length; i < len; i++) {
				character = armoredString[i];
				switch (i % 5) {
				case 0:
					mask = '?';
					break;
				case 1:
					mask = '\027';
					break;
				case 2:
					mask = 'q';
					break;
				case 3:
					mask = '6';
					break;
				default:
					mask = 'L';
					break;
				}
				armoredString[i] = (char) (character ^ mask);
			}
			texts[4] = new String(armoredString).intern();
		};
		;
		{
			char[] armoredString = "".toCharArray();
			char character;
			char mask;
			for (int i = 0, len = armoredString.length; i < len; i++) {
				character = armoredString[i];
				switch (i % 5) {
				case 0:
					mask = '?';
					break;
				case 1:
					mask = '\027';
					break;
				case 2:
					mask = 'q';
					break;
				case 3:
					mask = '6';
					break;
				default:
					mask = 'L';
					break;
				}
				armoredString[i] = (char) (character ^ mask);
			}
			texts[5] = new String(armoredString).intern();
		};
		;
		{
			char[] armoredString = "".toCharArray();
			char character;
			char mask;
			for (int i = 0, len = armoredString.length; i < len; i++) {
				character = armoredString[i];
				switch (i % 5) {
				case 0:
					mask = '?';
					break;
				case 1:
					mask = '\027';
					break;
				case 2:
					mask = 'q';
					break;
				case 3:
					mask = '6';
					break;
				default:
					mask = 'L';
					break;
				}
				armoredString[i] = (char) (character ^ mask);
			}
			texts[6] = new String(armoredString).intern();
		};
		;
		messages = texts;
	}

	// constructors ===========================================================
	/**
	 * Default to using a StoreCodec.
	 */
	public StoreReader() {
		this((Codec) null);
	}

	/**
	 * Allow initiation with a custom codec.
	 */
	public StoreReader(Codec codec) {
		setCodec(codec);
		return;
	}

	/**
	 * Allow initialization with a StoreCodec instance initialized with the
	 * given bytes.
	 * 
	 * @param codecData
	 *            Bytes handed to the StoreCodec.
	 */
	public StoreReader(byte[] codecData) {
		setCodec(new StoreCodec(codecData));
		return;
	}

	// extended public interface methods ======================================
	/**
	 * Set the codec used to decode stores; null selects a default StoreCodec.
	 * 
	 * @param codec
	 *            The codec used to store the entries.
	 */
	protected void setCodec(Codec codec) {
		if (codec != null) {
			this.codec = codec;
		} else {
			this.codec = new StoreCodec(null);
		}

		return;
	}

	protected Codec getCodec() {
		return codec;
	}

	/**
	 * Creates a new EntryStore instance, and loads it.
	 * 
	 * @param input
	 *            The input stream to read from.
	 * @return The loaded EntryStore.
	 * @throws IOException
	 */
	public EntryStore load(InputStream input) throws IOException {
		EntryStore store = new EntryStore();
		loadInto(store, input);

		return store;
	}

	/**
	 * Load the EntryStore with data from the given stream.
	 * 
	 * @param store
	 *            The EntryStore to load entries into.
	 * @param input
	 *            The input stream to read from.
	 * @throws IOException
	 */
	public void loadInto(EntryStore store, InputStream input)
			throws IOException {
		byte[] byteData = ByteCodec.readAll(input);
		decodeInto(store, byteData);

		return;
	}

	/**
	 * Load the EntryStore with data from the given byte array.
	 * 
	 * @param store
	 *            The EntryStore to populate.
	 * @param byteData
	 *            The byte array to read from.
	 * @throws IOException
	 */
	public void decodeInto(EntryStore store, byte[] byteData)
			throws IOException {
		java.io.ByteArrayInputStream buf = null;

		try {
			byte[] decoded = getCodec().decompress(byteData);
			buf = new java.io.ByteArrayInputStream(decoded);
		} catch (CodecException codecx) {
			throw new IOException(messages[3] + codecx.toString());
		}

		byte[] header = null;
		byte[] keyData = null;
		byte[] valueData = null;
		int fieldSize = 0;
		String key;

		while (buf.available() > 0) {
			if (buf.available() < (header = new byte[4]).length) {
				throw new IOException(messages[2]);
			}

			buf.read(header, 0, header.length);
			fieldSize = ByteCodec.toInt(header);
			if ((fieldSize < 0) || (fieldSize > 1000)) {
				throw new IOException(messages[1] + fieldSize);
			} else if (buf.available() < (keyData = new byte[fieldSize]).length) {
				throw new IOException(messages[6]);
			}

			buf.read(keyData, 0, keyData.length);
			key = new String(keyData);

			if (buf.available() < (header = new byte[4]).length) {
				throw new IOException(messages[0]);
			}

			buf.read(header, 0, header.length);
			fieldSize = ByteCodec.toInt(header);
			if ((fieldSize < 0) || (fieldSize > 500000)) {
				throw new IOException(messages[5] + fieldSize);
			} else if (buf.available() < (valueData = new byte[fieldSize]).length) {
				throw new IOException(messages[4]);
			}

			buf.read(valueData, 0, valueData.length);
			store.put(key, valueData);
		}

		return;
	}
}
