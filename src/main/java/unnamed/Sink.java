/*
 * A decoded definition keeps its raw bytes. archive, cache and pickDirZ are statics shared across
 * all instances.
 */
package unnamed;

/**
 * A definition from group 8 of its archive, cached by id. No caller reads its fields, so decode
 * keeps the definition's bytes as they are. The name also holds a pick-ray direction, read as
 * pickDirZ * -1618932575.
 */
public class Sink extends LinkedNode2 {

	static Archive2 archive;
	/**
	 * Holds at most 64 definitions.
	 */
	static DefinitionCache cache = new DefinitionCache(64);
	static int pickDirZ;
	byte[] data;

	Sink() {
	}

	/**
	 * Takes the rest of the buffer as the definition's bytes.
	 */
	void decode(PacketBuffer2 buffer, int guard) {
		// The buffer's offset is kept multiplied; this recovers the plain read position.
		int offset = buffer.offset * -1275301079;
		// Everything from that position to the array's end becomes the definition; an exhausted
		// buffer gives an empty array.
		this.data = new byte[buffer.data.length - offset];
		System.arraycopy(buffer.data, offset, this.data, 0, this.data.length);
		// Moves the offset to the end, in its multiplied form, so nothing is left to read.
		buffer.offset = buffer.data.length * 1396955417;
	}
}
