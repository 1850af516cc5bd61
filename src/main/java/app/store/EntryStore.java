package app.store;

import app.lib.bytes.ByteCodec;

import java.util.Hashtable;

/**
 * A collection of name-value pairs.
 */
public class EntryStore implements Cloneable {
	// variables ==============================================================
	private Hashtable entries;
	private static String charsetName;

	static {
		char[] armoredString = "".toCharArray();
		char character;
		char mask;
		for (int i = 0, len = armoredString.length; i < len; i++) {
			character = armoredString[i];
			switch (i % 5) {
			case 0:
				mask = 'Y';
				break;
			case 1:
				mask = ';';
				break;
			case 2:
				mask = 'm';
				break;
			case 3:
				mask = ']';
				break;
			default:
				mask = '\022';
				break;
			}
			armoredString[i] = (char) (character ^ mask);
		}
		charsetName = new String(armoredString).intern();
	}

	// constructors ===========================================================
	/**
	 * Initialize instance.
	 */
	{
		this.entries = new Hashtable();
	}

	// implemented public interface methods ===================================
	/**
	 * Associate the specified value with the specified key in this map.
	 * 
	 * @param key
	 *            The key.
	 * @param value
	 *            The data.
	 */
	public void put(String key, byte[] value) {
		entries.put(key, value);
		return;
	}

	// extended public interface methods ======================================
	/**
	 * Get all keys.
	 * 
	 * @return All the keys.
	 */
	public java.util.Enumeration keys() {
		return entries.keys();
	}

	/**
	 * Get the value for the specified key.
	 * 
	 * @param key
	 *            The key's name.
	 * @return The stored value.
	 */
	public byte[] get(String key) {
		return (byte[]) (entries.get(key));
	}

	/**
	 * Get the number of entries.
	 * 
	 * @return The size of the collection.
	 */
	public int size() {
		return entries.size();
	}

	/**
	 * Merge the given Map with this instance's entries.
	 * 
	 * @param other
	 *            The Map to merge with this instances.
	 */
	public void putAll(Hashtable other) {
		java.util.Enumeration otherKeys = other.keys();
		String key;
		byte[] value;

		while (otherKeys.hasMoreElements()) {
			try {
				key = (String) (otherKeys.nextElement());
				value = (byte[]) (other.get(key));

				if (value == null) {
					continue;
				}

				put(key, value);
			} catch (ClassCastException castx) {
			}

		}

		return;
	}

	/**
	 * Get a properties instance.
	 * 
	 * @return properties a Properties instance that represents this store.
	 * @see StoreReader
	 */
	public java.util.Properties toProperties() {
		java.util.Properties properties = new java.util.Properties();
		java.util.Enumeration en = keys();
		String key = null;
		byte[] value = null;

		while (en.hasMoreElements()) {
			key = (String) en.nextElement();
			value = get(key);

			try {
				properties.put(key, new String(value, charsetName));
			} catch (java.io.UnsupportedEncodingException e) {
				properties.put(key, new String(value));
			}
		}

		return properties;
	}

	public String toString() {
		return this.toProperties().toString();
	}

	/**
	 * Clone the contents of this object.
	 * 
	 * @return Overriden from Object.clone, this returns a copy of this object.
	 */
	protected Object clone() throws CloneNotSupportedException {
		EntryStore cloned = (EntryStore) super.clone();
		cloned.entries = new Hashtable();
		cloned.putAll(this.entries);

		return cloned;
	}

	/**
	 * Compare this object to another for equality. If the other instance
	 * contains exactly the same number of entries, and all the same entries,
	 * then true, otherwise, false.
	 * 
	 * @param object
	 *            The other object to compare to.
	 * @return a boolean indicating whether this object equals the other.
	 */
	public boolean equals(Object object) {
		if (object == null) {
			return false;
		}

		EntryStore otherStore = null;

		try {
			otherStore = (EntryStore) object;
		} catch (ClassCastException castx) {
			return false;
		}

		if (otherStore.size() != this.size()) {
			return false;
		}

		java.util.Enumeration en = this.keys();
		String key = null;
		byte[] thisValue = null;
		byte[] otherValue = null;

		while (en.hasMoreElements()) {
			key = (String) en.nextElement();
			thisValue = this.get(key);
			otherValue = otherStore.get(key);

			if (otherValue == null) {
				return false;
			} else if (!ByteCodec.sameBytes(thisValue, otherValue)) {
				return false;
			}

			continue;
		}

		return true;
	}

	/**
	 * Get a hash code that agrees with equals: stores with the same entries
	 * have the same hash code.
	 * 
	 * @return the hash code of all the entries.
	 */
	public int hashCode() {
		int hash = 0;
		java.util.Enumeration en = this.keys();
		String key = null;

		while (en.hasMoreElements()) {
			key = (String) en.nextElement();
			hash += key.hashCode() ^ java.util.Arrays.hashCode(this.get(key));
		}

		return hash;
	}
}
