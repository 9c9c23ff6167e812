/*
 * Routes every ByteBlob read and write through two copying helpers, so callers never share the
 * held array: writes copy in and reads copy out. A read before any write throws
 * NullPointerException, because bytes is still null.
 */
package unnamed;

/**
 * ByteBlob for the longer arrays (over 136 bytes): it keeps its own copy of the bytes and hands
 * out a fresh copy on every read. Also holds the window mode reported by the display settings.
 */
public class LargeByteBlob extends ByteBlob {

	byte[] bytes;

	/**
	 * Returns the window mode the display settings packet reports: 1, the fixed-size canvas,
	 * the only mode the shell has.
	 */
	static int currentMode(int guard) {
		// A constant; the guard is ignored.
		return 1;
	}

	/**
	 * Keeps a copy of data, so later changes to the caller's array do not reach the blob.
	 */
	void setBytes(byte[] data) {
		// A null data throws before anything is stored, leaving the earlier bytes in place.
		this.bytes = new byte[data.length];
		System.arraycopy(data, 0, this.bytes, 0, data.length);
	}

	/**
	 * Returns a new copy of the held bytes.
	 */
	byte[] copyBytes() {
		byte[] copy = new byte[this.bytes.length];
		System.arraycopy(this.bytes, 0, copy, 0, copy.length);
		return copy;
	}

	@Override
	void writeBytes(byte[] data, byte checkKey) {
		this.setBytes(data);
	}

	@Override
	byte[] readBytes(int checkKey) {
		return this.copyBytes();
	}

	@Override
	byte[] getData() {
		return this.copyBytes();
	}

	@Override
	void setData(byte[] data) {
		this.setBytes(data);
	}

	@Override
	byte[] snapshot() {
		return this.copyBytes();
	}

	@Override
	byte[] getPayload() {
		return this.copyBytes();
	}
}
