/*
 * decode fills a new definition from its config file. persistent stays false unless opcode 2
 * appears.
 */
package unnamed;

/**
 * A client variable's definition (config group 19). persistent variables are kept in the saved
 * preferences.
 */
public class VarDefinition {
	boolean persistent;

	/**
	 * Reads opcodes until a 0 terminator; opcode 2 marks the variable persistent.
	 */
	void decode(PacketBuffer2 buffer) {
		for (;;) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -64);
			if (opcode == 0) {
				return;
			}

			// Other nonzero opcodes change nothing and read no further bytes.
			if (opcode == 2) {
				this.persistent = true;
			}
		}
	}
}
