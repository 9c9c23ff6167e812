/*
 * Carries a MIDI reader's state between events and hands each event, with that state, to
 * PlayerAppearance.readEquipmentOpcode; the static table says how many data bytes follow a status
 * byte.
 */
package unnamed;

/**
 * Reader state of a MIDI file: the file bytes, the start offset of each track, the tick count
 * each track has reached, the tempo (microseconds per beat) and the time elapsed at that tempo.
 */
public class Accumulator {

	/**
	 * Data bytes that follow each status byte 0x80-0xFF: two for note off/on, key pressure,
	 * controller and pitch bend, one for program change and channel pressure, none for 0xF0 up.
	 */
	static final byte[] extraBytes = new byte[128];

	static {
		// The table is indexed by status - 128. For example, 0x93 has kind 0x90 and so 2 data
		// bytes, 0xC5 gives 1, and 0xFF gives 0.
		for (int status = 128; status < 256; ++status) {
			int kind = status & 0xF0;
			extraBytes[status - 128] = (byte) (kind == 0xC0 || kind == 0xD0 ? 1 : kind == 0xF0 ? 0 : 2);
		}
	}

	PacketBuffer2 buffer;
	/** Start offset of each track in buffer. */
	int[] values;
	/** Ticks reached by each track. */
	int[] ticks;
	int tempo;
	long elapsed;

	/**
	 * Reads one event of track with the given status byte; see PlayerAppearance.readEquipmentOpcode.
	 */
	int update(int track, int status) {
		return PlayerAppearance.readEquipmentOpcode(this, track, status);
	}
}
