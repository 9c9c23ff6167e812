/*
 * Carries one clan member update read from a PacketBuffer2 and written onto the matching
 * ClanMember2 of a ClanChannelImpl. readFrom, parse, readFields, load and deserialize all read the
 * same layout: an int id, a rank byte, an int world, a buffer skip, then a C-string name.
 */
package unnamed;

public class SyncRecord extends NodeBase {
	int recordId = -555231647;
	final GroupNode group;
	byte rankIndex;
	int world;
	static final int ENTRY_SIZE = 338;
	String name;

	/**
	 * The group is kept for the record's lifetime; the other fields stay at their defaults until a
	 * reader runs.
	 */
	SyncRecord(GroupNode group) {
		this.group = group;
	}

	@Override
	void readFrom(PacketBuffer2 buffer, int check) {
		try {
			// Exceptions from any read here are rethrown wrapped by ExceptionWrapper; the other
			// readers let them propagate unwrapped.
			this.recordId = buffer.readInt(418839590) * 555231647;
			this.rankIndex = PacketBuffer2.readByteStatic2(buffer, 587875902);
			this.world = buffer.readInt(1198146534) * -1823739847;
			buffer.skip(1750432354);
			this.name = buffer.readCString((byte) 47);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fc.ap(").append(')').toString());
		}
	}

	/**
	 * Stores both archives in Header's shared static fields, replacing any earlier pair.
	 */
	public static void setArchives(Archive2 primary, Archive2 secondary, int check) {
		try {
			Header.primaryArchive = primary;
			Header.secondaryArchive = secondary;
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fc.ap(").append(')').toString());
		}
	}

	@Override
	void parse(PacketBuffer2 buffer) {
		this.recordId = buffer.readInt(-1966980945) * 555231647;
		this.rankIndex = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.world = buffer.readInt(2041340662) * -1823739847;
		buffer.skip(1445163508);
		this.name = buffer.readCString((byte) 59);
	}

	@Override
	void applyTo(ClanChannelImpl channel, byte check) {
		try {
			// If get returns null, the field writes below throw NullPointerException, which is
			// rethrown wrapped.
			ClanMember2 member = (ClanMember2) channel.members.get(this.recordId * -303517089);
			member.rankOrdinal = this.rankIndex;
			member.world = this.world * -1229018579;
			// Each apply gives the member a fresh Anchor built from the name string.
			member.user = new Anchor(this.name);
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fc.aj(").append(')').toString());
		}
	}

	@Override
	void readFields(PacketBuffer2 buffer) {
		this.recordId = buffer.readInt(-737311416) * 555231647;
		this.rankIndex = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.world = buffer.readInt(-135207049) * -1823739847;
		buffer.skip(1724617093);
		this.name = buffer.readCString((byte) -20);
	}

	@Override
	void load(PacketBuffer2 buffer) {
		this.recordId = buffer.readInt(1166655791) * 555231647;
		this.rankIndex = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.world = buffer.readInt(1313096475) * -1823739847;
		buffer.skip(1696080531);
		this.name = buffer.readCString((byte) -6);
	}

	@Override
	void applyTo(ClanChannelImpl channel) {
		// Unwrapped twin of applyTo(channel, check): the same lookup, the same rank and world
		// writes, and a new Anchor.
		ClanMember2 member = (ClanMember2) channel.members.get(this.recordId * -303517089);
		member.rankOrdinal = this.rankIndex;
		member.world = this.world * -1229018579;
		member.user = new Anchor(this.name);
	}

	@Override
	void deserialize(PacketBuffer2 buffer) {
		this.recordId = buffer.readInt(-704867269) * 555231647;
		this.rankIndex = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.world = buffer.readInt(-1238426233) * -1823739847;
		buffer.skip(2032390556);
		this.name = buffer.readCString((byte) -2);
	}
}
