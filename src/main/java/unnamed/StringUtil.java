/*
 * Hashes a name by encoding it to one byte per char and folding the bytes in order.
 */
package unnamed;

/**
 * Hash of archive group and file names.
 */
public class StringUtil {

	/**
	 * Returns the name hash: each char as its one-byte form (StringEncoder), summed as
	 * hash * 31 + byte. Callers lowercase the name first where lookups ignore case.
	 */
	public static int hash(String name, byte guard) {
		byte[] bytes = new byte[name.length()];
		StringEncoder.encode(name, 0, name.length(), bytes, 0, (short) 7090);
		int hash = 0;
		for (int index = 0; index < bytes.length; ++index) {
			// (hash << 5) - hash equals hash * 31; for example, bytes 1 and 2 give 1 * 31 + 2 =
			// 33, and overflow wraps.
			hash = (hash << 5) - hash + (bytes[index] & 255);
		}
		return hash;
	}
}
