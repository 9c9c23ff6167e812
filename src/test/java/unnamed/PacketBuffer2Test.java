/*
 * Checks that an int, a long, a C string and another int written to a PacketBuffer2 are read back
 * in the same order, ending at the same offset.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PacketBuffer2Test {

	@Test
	void valuesWrittenAreReadBackInOrder() {
		PacketBuffer2 buffer = new PacketBuffer2(64);
		buffer.writeInt(-123456789);
		buffer.writeLong(0x0123456789abcdefL);
		// The é checks that a character outside ASCII survives the round trip.
		buffer.writeCString("caf\u00e9 au lait", 0);
		buffer.writeInt(42);

		// The reader wraps the writer's array from offset 0, so it reads the values in the order
		// they were written.
		PacketBuffer2 reader = new PacketBuffer2(buffer.data);
		assertEquals(-123456789, reader.readInt(1687107415));
		assertEquals(0x0123456789abcdefL, reader.readLong(1687107415));
		assertEquals("caf\u00e9 au lait", reader.readCString((byte) 1));
		assertEquals(42, reader.readInt(1687107415));
		// Equal offsets show that reading the string used its terminator and nothing more.
		assertEquals(buffer.offset, reader.offset);
	}
}
