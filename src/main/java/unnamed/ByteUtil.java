/*
 * Wraps System.arraycopy and reports the count. Bad bounds throw IndexOutOfBoundsException, and
 * overlapping ranges still copy correctly.
 */
package unnamed;

/**
 * Byte array copy helper.
 */
public class ByteUtil {

	/**
	 * Copies src[srcPos, srcPos + length) to dest from destPos and returns length, the number of
	 * bytes copied.
	 */
	public static int copyBytes(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
		System.arraycopy(src, srcPos, dest, destPos, length);
		return length;
	}
}
