/*
 * Reads one two-byte index from 0 to 65535. On apply, it asks the channel to remove the member at
 * that index, which is not checked here.
 */
package unnamed;

/**
 * Clan channel update of type 3: a member leaves. It reads the member's index as an unsigned
 * short and removes that member, posting the leave event.
 */
public class NodeKindL extends NodeBase {

	final GroupNode group;

	int index;

	NodeKindL(GroupNode group) {
		this.group = group;
	}

	@Override
	void readFrom(PacketBuffer2 buffer, int check) {
		this.index = buffer.readUnsignedShort(1066994977);
	}

	@Override
	void applyTo(ClanChannelImpl channel, byte check) {
		channel.removeMember(this.index, 0);
	}
}
