/*
 * Defines the two steps of a clan channel update record. The record first reads its fields from
 * the packet into itself; later, in a separate call, it writes them to a ClanChannelImpl. Nothing
 * changes in the channel while the packet is still being read.
 */
package unnamed;

/**
 * One update record of a clan channel GroupNode: it reads its own fields from the packet and is
 * later applied to the channel. readFrom and applyTo are what the group calls; the other readers
 * and appliers are unguarded copies that subclasses may override with the same layout.
 */
public abstract class NodeBase extends LinkedNode {

	NodeBase() {
	}

	/**
	 * Reads this record's fields. A reader that takes too few or too many bytes shifts every
	 * record after it.
	 */
	abstract void readFrom(PacketBuffer2 buffer, int check);

	/**
	 * Applies the record to the channel.
	 */
	abstract void applyTo(ClanChannelImpl channel, byte check);

	/**
	 * Each of these readers calls readFrom with the same argument, so overriding readFrom changes
	 * them all.
	 */
	void parse(PacketBuffer2 buffer) {
		this.readFrom(buffer, -830685594);
	}

	void readFields(PacketBuffer2 buffer) {
		this.readFrom(buffer, -830685594);
	}

	void readFieldsAlt(PacketBuffer2 buffer) {
		this.readFrom(buffer, -830685594);
	}

	void load(PacketBuffer2 buffer) {
		this.readFrom(buffer, -830685594);
	}

	void deserialize(PacketBuffer2 buffer) {
		this.readFrom(buffer, -830685594);
	}

	void readData(PacketBuffer2 buffer) {
		this.readFrom(buffer, -830685594);
	}

	void readRecord(PacketBuffer2 buffer) {
		this.readFrom(buffer, -830685594);
	}

	void applyTo(ClanChannelImpl channel) {
		this.applyTo(channel, (byte) 0);
	}

	void applyToDescriptor(ClanChannelImpl channel) {
		this.applyTo(channel, (byte) 0);
	}
}
