/*
 * Tests StoreReader.load on stores encoded three ways: an unkeyed StoreCodec, a keyed StoreCodec
 * read back with the same key, and plain ZipCodec output read by a reader given a ZipCodec. Each
 * must yield the same three entries, including an empty value. Broken stores must make load throw
 * IOException.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import app.zip.ZipCodec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class StoreReaderTest {
	/**
	 * The store format: [key length][key][value length][value] per entry.
	 */
	private static byte[] storeBytes(String... pairs) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(out);
		for (String part : pairs) {
			data.writeInt(part.getBytes().length);
			data.write(part.getBytes());
		}
		return out.toByteArray();
	}

	private static EntryStore expected() {
		EntryStore store = new EntryStore();
		store.put("colour", "blue".getBytes());
		store.put("size", "10".getBytes());
		store.put("empty", new byte[0]);
		return store;
	}

	private static EntryStore read(StoreReader reader, byte[] encoded) throws IOException {
		return reader.load(new ByteArrayInputStream(encoded));
	}

	@Test
	public void readsStoreWrittenByDefaultCodec() throws Exception {
		byte[] encoded = new StoreCodec(null).compress(
				storeBytes("colour", "blue", "size", "10", "empty", ""));

		assertEquals(expected(), read(new StoreReader(), encoded));
	}

	@Test
	public void readsStoreMaskedWithKey() throws Exception {
		byte[] key = "secret".getBytes();
		byte[] plain = storeBytes("colour", "blue", "size", "10", "empty", "");
		byte[] encoded = new StoreCodec(key).compress(plain);

		// Shows that the key really changed the bytes compared with plain zip output.
		assertFalse(Arrays.equals(new ZipCodec().compress(plain), encoded));
		assertEquals(expected(), read(new StoreReader(key), encoded));
	}

	@Test
	public void readsPlainZipWithZipCodec() throws Exception {
		byte[] encoded = new ZipCodec().compress(
				storeBytes("colour", "blue", "size", "10", "empty", ""));

		assertEquals(expected(), read(new StoreReader(new ZipCodec()), encoded));
	}

	@Test
	public void rejectsBrokenStores() throws Exception {
		byte[] whole = storeBytes("colour", "blue");
		byte[] longKey = new byte[1001];
		// whole is 18 bytes (4 + 6 for "colour", then 4 + 4 for "blue"). Cutting off its last two
		// bytes shortens the value, 6 bytes stops inside the key, and 12 stops inside the value's
		// length. The last case has a 1001-byte key, which load must also refuse.
		byte[][] broken = new byte[][] {
				Arrays.copyOf(whole, whole.length - 2),
				Arrays.copyOf(whole, 6),
				Arrays.copyOf(whole, 12),
				storeBytes(new String(longKey), "blue") };

		for (byte[] plain : broken) {
			try {
				read(new StoreReader(), new StoreCodec(null).compress(plain));
				fail("read a broken store");
			} catch (IOException expected) {
			}
		}
	}
}
