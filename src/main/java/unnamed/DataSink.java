/*
 * Growable byte store: transfer appends chunks from a PacketBuffer2, growing the array when
 * needed, and finish trims it to the exact length.
 */
package unnamed;

/**
 * Collects the bytes of length-prefixed chunks read from a buffer (SlotArrays.drainInto): each
 * transfer appends the next chunk, and finish trims the store to the bytes collected.
 */
public class DataSink {

	byte[] data = new byte[64];
	int length;

	/** Appends the next len bytes of buffer, from its current position. */
	static void transfer(DataSink sink, PacketBuffer2 buffer, int len, int guard) {
		if (sink.length + len > sink.data.length) {
			// Grows to the larger of double the size or the size needed: with 64 bytes, 60 used
			// and a 100-byte chunk, the array becomes 160.
			sink.data = java.util.Arrays.copyOf(sink.data, Math.max(sink.data.length * 2, sink.length + len));
		}

		buffer.readBytesSlice(sink.data, sink.length, len);
		sink.length += len;
	}

	/** Trims data to the bytes collected. */
	void finish() {
		this.data = java.util.Arrays.copyOf(this.data, this.length);
	}
}
