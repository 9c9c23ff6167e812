/*
 * getVarpIndex reads and parses the varbit's file on every call, with nothing cached. It then cuts
 * the varbit's bits out of the varp's current value.
 */
package unnamed;

/**
 * The value of a varbit: a bit range of one varp (Palette2.table holds the varps' values). Which
 * varp and which bits each varbit covers comes from its definition in config group
 * client.CONFIG_VARBITS.
 */
public class VarpLookup {

	/**
	 * The current value of varbit varbitId. Layout chosen here: the varbit's file (file = id)
	 * holds the varp (short), then the lowest and the highest bit of the range (bytes).
	 */
	static int getVarpIndex(int varbitId, int guard) {
		PacketBuffer2 buffer = new PacketBuffer2(client.fileGroups[client.ARCHIVE_CONFIG].getFile(client.CONFIG_VARBITS, varbitId, -138984167));
		int varp = buffer.readUnsignedShort(729850417);
		int low = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		int high = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 0);
		// To take bits low to high, the value is shifted right by low and masked with entry high -
		// low + 1 of BIT_MASKS; bits 4 to 7 use entry 4.
		return Palette2.table[varp] >> low & BitPacketBuffer.BIT_MASKS[high - low + 1];
	}

}
