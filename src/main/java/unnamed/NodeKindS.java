/*
 * Reads the channel's new name and two single-byte settings and keeps them on the record. On
 * apply, it overwrites the channel's three fields in one step.
 */
package unnamed;

/**
 * Clan channel update of type 4: the channel's own details change. It reads them in the layout
 * of the channel header (name, then the permission and minimum rank bytes) and sets them. Also
 * holds the active SourceBinding that ChunkState sets.
 */
public class NodeKindS extends NodeBase {

	static SourceBinding activeSource;

	final GroupNode group;

	String name;

	byte permissionLevel;

	byte minRank;

	NodeKindS(GroupNode group) {
		this.group = group;
	}

	@Override
	void readFrom(PacketBuffer2 buffer, int check) {
		// The order name, permission, minimum rank must match the packet; reading in another order
		// would swap the two settings.
		this.name = buffer.readCString((byte) -33);
		this.permissionLevel = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.minRank = PacketBuffer2.readByteStatic2(buffer, 587875902);
	}

	@Override
	void applyTo(ClanChannelImpl channel, byte check) {
		channel.name = this.name;
		channel.permissionLevel = this.permissionLevel;
		channel.minRank = this.minRank;
	}
}
