/*
 * Tests EntryStore as a map from string keys to byte-array values. It covers lookup, key
 * enumeration, filtering in putAll, conversion to text properties and equality by content.
 */
package app.store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;

import org.junit.Test;

public class EntryStoreTest {
	/**
	 * Arguments alternate key and value, and each value is turned into bytes. An odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static EntryStore store(String... pairs) {
		EntryStore store = new EntryStore();
		for (int i = 0; i < pairs.length; i += 2) {
			store.put(pairs[i], pairs[i + 1].getBytes());
		}
		return store;
	}

	@Test
	public void holdsEntriesByKey() {
		EntryStore store = store("colour", "blue", "size", "10");

		assertEquals(2, store.size());
		assertArrayEquals("blue".getBytes(), store.get("colour"));
		assertNull(store.get("shape"));
		assertEquals(new HashSet<Object>(java.util.Arrays.asList("colour", "size")),
				new HashSet<Object>(Collections.list(store.keys())));
	}

	@Test
	public void putAllTakesOnlyByteValues() {
		Hashtable other = new Hashtable();
		other.put("colour", "blue".getBytes());
		// This value is a String, not a byte array, so putAll drops it and only colour remains.
		other.put("size", "10");
		EntryStore store = new EntryStore();
		store.putAll(other);

		assertEquals(store("colour", "blue"), store);
	}

	@Test
	public void toPropertiesGivesValuesAsText() {
		assertEquals("blue", store("colour", "blue").toProperties().getProperty("colour"));
	}

	@Test
	public void equalsComparesEveryEntry() {
		EntryStore store = store("colour", "blue", "size", "10");

		// Insertion order does not matter. A differing value or a missing entry makes the stores
		// unequal, so the values are compared by content.
		assertTrue(store.equals(store("size", "10", "colour", "blue")));
		assertFalse(store.equals(store("colour", "blue", "size", "11")));
		assertFalse(store.equals(store("colour", "blue")));
	}
}
