/*
 * Builds a store from name=value arguments, writing each as a 4-byte length and key bytes followed
 * by a 4-byte length and value bytes. It encodes the result with an unkeyed StoreCodec and prints
 * it as hex, then decodes that hex, loads it through StoreReader and prints the store.
 */
import app.hex.HexCodec;
import app.store.EntryStore;
import app.store.StoreCodec;
import app.store.StoreReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * Writes the name=value arguments as a store, prints it as hex, and loads it
 * back from that hex.
 */
public class StoreExample {
	public static void main(String[] args) throws Exception {
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(plain);

		for (int i = 0; i < args.length; i++) {
			// An argument without '=' gives -1 here, so substring(0, -1) throws
			// StringIndexOutOfBoundsException. Only the first '=' splits, so "a=b=c" gives key "a"
			// and value "b=c".
			int split = args[i].indexOf('=');
			byte[] key = args[i].substring(0, split).getBytes();
			byte[] value = args[i].substring(split + 1).getBytes();
			out.writeInt(key.length);
			out.write(key);
			out.writeInt(value.length);
			out.write(value);
		}

		// With a null key the mask step changes nothing, so this is the zipped bytes alone.
		byte[] encoded = new StoreCodec(null).compress(plain.toByteArray());
		String hex = new String(HexCodec.encodeHex(encoded));
		System.out.println(hex);

		byte[] decoded = HexCodec.decodeString(hex);
		EntryStore store = new StoreReader().load(new ByteArrayInputStream(decoded));
		System.out.println(store);
	}
}
