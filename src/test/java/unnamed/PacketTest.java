/*
 * Checks that a packet made with kind NPC_OPTION_1 and a seeded engine, with one short-add value
 * written, reads back its opcode and value in a BitPacketBuffer given a fresh engine with the same
 * keys.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PacketTest {

	@Test
	void aPacketIsReadBackWithItsOpcodeAndPayload() {
		int[] keys = {11, 22, 33, 44};
		NodePool packet = NodePool.create(TileKind.NPC_OPTION_1, new RandomEngine(keys));
		PacketBuffer2.writeShortAdd(packet.buffer, 1234, (byte) 0);
		// The offset is stored multiplied; here it comes to 3 bytes: the opcode and the two bytes
		// of the short.
		int length = packet.buffer.offset * -1275301079;

		BitPacketBuffer reader = new BitPacketBuffer(length);
		System.arraycopy(packet.buffer.data, 0, reader.data, 0, length);
		// The reader gets its own engine with the same keys, so its first value cancels the one
		// the writer added to the opcode.
		BitPacketBuffer.setIsaacStatic(reader, new RandomEngine(keys), 0);

		assertEquals(3, length);
		assertEquals(1, reader.readUnsignedByteSigned());
		assertEquals(1234, reader.readUnsignedShortAdd((byte) 0));
	}
}
