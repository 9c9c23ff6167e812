/*
 * A single static factory with no pooling or state; a negative size throws
 * NegativeArraySizeException.
 */
package unnamed;

/**
 * Hands out fresh byte arrays for buffers that do not take theirs from a pool.
 */
public class ByteArrayAllocator {

	/**
	 * Returns a new zero-filled array of size bytes.
	 */
	public static byte[] allocate(int size, byte guard) {
		return new byte[size];
	}
}
