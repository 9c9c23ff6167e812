/*
 * Reads a joining member's name, rank and world in that fixed order and keeps them on the record.
 * On apply, it builds a ClanMember2 from them and hands it to the channel.
 */
package unnamed;

/**
 * Clan channel update of type 1: a member joins. It reads one member record (layout chosen here,
 * as the channel's own member list has it: display name, rank byte, world as an unsigned short)
 * and appends that member, posting the join event.
 */
public class NodeKindA extends NodeBase {

	final GroupNode group;

	String name;

	byte rank;

	int world;

	NodeKindA(GroupNode group) {
		this.group = group;
	}

	@Override
	void readFrom(PacketBuffer2 buffer, int check) {
		this.name = buffer.readCString((byte) 37);
		this.rank = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.world = buffer.readUnsignedShort(1066994977);
	}

	@Override
	void applyTo(ClanChannelImpl channel, byte check) {
		ClanMember2 member = new ClanMember2();
		member.user = new Anchor(this.name);
		member.rankOrdinal = this.rank;
		// The world is multiplied by a constant before it is stored, so member.world doesn't hold
		// the plain number read.
		member.world = this.world * 573379589;
		channel.addMember(member, 0);
	}
}
