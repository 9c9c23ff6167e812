/*
 * Decodes a clan channel snapshot from a PacketBuffer2 into a name, hash, session key, two rank
 * bytes and a list of ClanMember2 records, and answers name lookups against that list. Four
 * decoders share one layout: a flags byte, an optional version byte, channel fields, then a member
 * count and per-member records whose optional parts depend on the flags and version. findMember
 * does a binary search over sortedIndices, a name-ordered permutation built lazily from the member
 * list. Every add and remove method resets that permutation to null so the next lookup rebuilds
 * it, and some of them post ClanMemberJoined or ClanMemberLeft through the client callbacks. The
 * class also carries unrelated static helpers for widget delays, typed-array copies and cached
 * calls.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

public class ClanChannelImpl extends LinkedNode implements ClanChannel
{
	static final int RECORD_SIZE;
	public String name;
	public long hash;
	public long sessionKey;
	public byte minRank;
	public byte permissionLevel;
	/**
	 * Set from flag bit 0; when true, each member record holds a long before its name, which the
	 * decoders read and drop.
	 */
	boolean hasJoinTimes;
	/**
	 * Set from flag bit 1 and by the constructor before decoding; when true each member record
	 * holds a name string, and the name lookups throw unless it is set.
	 */
	boolean hasDisplayNames;
	/**
	 * Members in wire order; sortedIndices holds positions into this list, so any change to it
	 * must reset sortedIndices.
	 */
	public List members;
	/**
	 * Permutation of member positions in name order, built on demand; null means it must be
	 * rebuilt.
	 */
	int[] sortedIndices;

	static {
		RECORD_SIZE = 44;
		new BitSet(65536);
	}

	/**
	 * Static form of readChannelData that decodes into the given channel. Example: a flags byte of
	 * 5 sets bits 0 and 2, so hasJoinTimes is set and an explicit version byte follows; without
	 * bit 2 the version stays 2.
	 */
	public static void decodeChannel(ClanChannelImpl channel, PacketBuffer2 buffer) {
		if(channel == null) {
			channel.readChannelDataLegacy(buffer);
		} else {
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)91);
			int version = 2;
			if(0 != (flags & 1)) {
				channel.hasJoinTimes = true;
			}

			if(0 != (flags & 2)) {
				channel.hasDisplayNames = true;
			}

			if(0 != (flags & 4)) {
				version = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-25);
			}

			channel.hash = buffer.readLong(1312496166);
			channel.sessionKey = buffer.readLong(1747251286) * 5319801436572484459L;
			channel.name = buffer.readCString((byte)-33);
			// The flag read here only advances the buffer; its value is not stored.
			PacketBuffer2.readFlag(buffer, -1491043594);
			channel.permissionLevel = PacketBuffer2.readByteStatic2(buffer, 587875902);
			channel.minRank = PacketBuffer2.readByteStatic2(buffer, 587875902);
			// When the count is 0 the member list is left as it was, null on a newly built
			// channel.
			int count = buffer.readUnsignedShort(-1010215332);
			if(count > 0) {
				channel.members = new ArrayList(count);

				for(int index = 0; index < count; ++index) {
					ClanMember2 member = new ClanMember2();
					if(channel.hasJoinTimes) {
						// The join time is read only to move past it.
						buffer.readLong(2046608510);
					}

					if(channel.hasDisplayNames) {
						member.user = new Anchor(buffer.readCString((byte)37));
					}

					member.rankOrdinal = PacketBuffer2.readByteStatic2(buffer, 587875902);
					member.world = (buffer.readUnsignedShort(1066994977)) * 573379589;
					// Version 3 and above add one more flag per member, which is consumed and
					// dropped.
					if(version >= 3) {
						PacketBuffer2.readFlag(buffer, 1610196865);
					}

					// Adding at index matches appending, because the list is filled in order from
					// position 0.
					channel.members.add(index, member);
				}
			}

		}
	}

	/**
	 * Same layout as readChannelData, with checks on guard. The constructor passes 75, so none of
	 * the guard <= 3 branches fire on that path. With a smaller guard, flag bit 1 or a non-zero
	 * member count returns early and leaves the rest of the buffer unread.
	 */
	void readFrom(PacketBuffer2 buffer, byte guard) {
		try {
			// flags: bit 0 join times present, bit 1 display names present, bit 2 explicit version
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-79);
			if(0 != (flags & 1)) {
				if(guard <= 3) {
					throw new IllegalStateException();
				}

				this.hasJoinTimes = true;
			}

			if(0 != (flags & 2)) {
				if(guard <= 3) {
					return;
				}

				this.hasDisplayNames = true;
			}

			int version = 2;
			if(0 != (flags & 4)) {
				version = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)38);
			}

			this.hash = buffer.readLong(2112423898);
			this.sessionKey = buffer.readLong(2011601724) * 5319801436572484459L;
			this.name = buffer.readCString((byte)48);
			PacketBuffer2.readFlag(buffer, 669427689);
			this.permissionLevel = PacketBuffer2.readByteStatic2(buffer, 587875902);
			this.minRank = PacketBuffer2.readByteStatic2(buffer, 587875902);
			int count = buffer.readUnsignedShort(-1743291753);
			if(count > 0) {
				if(guard <= 3) {
					return;
				}

				this.members = new ArrayList(count);

				for(int index = 0; index < count; ++index) {
					ClanMember2 member = new ClanMember2();
					if(this.hasJoinTimes) {
						if(guard <= 3) {
							throw new IllegalStateException();
						}

						buffer.readLong(2101291206);
					}

					if(this.hasDisplayNames) {
						member.user = new Anchor(buffer.readCString((byte)9));
					}

					member.rankOrdinal = PacketBuffer2.readByteStatic2(buffer, 587875902);
					member.world = (buffer.readUnsignedShort(-2077050653)) * 573379589;
					if(version >= 3) {
						if(guard <= 3) {
							throw new IllegalStateException();
						}

						PacketBuffer2.readFlag(buffer, 350244825);
					}

					this.members.add(index, member);
				}
			}

		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ExceptionWrapper.wrap with a short tag
			// string.
			throw ExceptionWrapper.wrap(e, "gd.ac(" + ')');
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public List getMembers() {
		return this.members;
	}

	public int getMemberCount() {
		return this.members.size();
	}

	/**
	 * Linear, case-insensitive scan on each member's asText form. It returns the first match's
	 * position in the member list, not in sorted order, or -1 when there is no match.
	 */
	public int indexOfMemberName(String memberName) {
		if(!this.hasDisplayNames) {
			throw new RuntimeException("Displaynames not available");
		} else {
			for(int index = 0; index < this.members.size(); ++index) {
				if(((ClanMember2)this.members.get(index)).user.asText(-1528230118).equalsIgnoreCase(memberName)) {
					return index;
				}
			}

			return -1;
		}
	}

	/**
	 * Same scan as indexOfMemberName. A guard of -282552413 throws as soon as the list is
	 * non-empty.
	 */
	public int findMemberIndex(String memberName, int guard) {
		try {
			if(!this.hasDisplayNames) {
				throw new RuntimeException("Displaynames not available");
			}

			for(int index = 0; index < this.members.size(); ++index) {
				if(guard == -282552413) {
					throw new IllegalStateException();
				}

				if(((ClanMember2)this.members.get(index)).user.asText(-1656274936).equalsIgnoreCase(memberName)) {
					if(guard == -282552413) {
						throw new IllegalStateException();
					}

					return index;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.al(" + ')');
		}
	}

	public static int getCount(CounterNode node) {
		if(node == null) {
			node.validate();
		}

		return node.count * -1940174109;
	}

	/**
	 * Sets the widget's delay for one slot to Integer.MAX_VALUE. The delays array is created on
	 * first use with the same length as slots, so slot must be below slots.length. With guard
	 * 388896101, null slots throws and is wrapped; with any other guard, a null slots or delays
	 * array just returns.
	 */
	static final void resetWidgetDelay(Widget2 widget, int slot, int guard) {
		try {
			if(null == widget.slots) {
				if(388896101 != guard) {
					return;
				}

				throw new RuntimeException();
			}

			if(null == widget.delays) {
				if(388896101 != guard) {
					return;
				}

				widget.delays = new int[widget.slots.length];
			}

			widget.delays[slot] = Integer.MAX_VALUE;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.aw(" + ')');
		}
	}

	/**
	 * Appends without posting an event; clearing the cache makes the next sorted lookup include
	 * the new member.
	 */
	void addMemberNoEvent(ClanMember2 member) {
		this.members.add(member);
		this.sortedIndices = null;
	}

	void addMemberDirect(ClanMember2 member) {
		this.members.add(member);
		this.sortedIndices = null;
	}

	/**
	 * The join event is posted after the append, so a listener that reads the member list already
	 * sees the new member.
	 */
	void addMember(ClanMember2 member, int unused) {
		try {
			this.members.add(member);
			this.sortedIndices = null;
			this.postMemberJoined(member);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.aj(" + ')');
		}
	}

	void removeMemberNoEvent(int index) {
		this.members.remove(index);
		this.sortedIndices = null;
	}

	void removeMemberDirect(int index) {
		this.members.remove(index);
		this.sortedIndices = null;
	}

	/**
	 * postMemberLeft looks the member up by index, so it has to run before the removal shifts the
	 * list; after remove, index would point at the next member.
	 */
	void removeMember(int index, int unused) {
		this.postMemberLeft(index);
		try {
			this.members.remove(index);
			this.sortedIndices = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.an(" + ')');
		}
	}

	public void postMemberJoined(ClanMember2 member) {
		ClientHolder.client.getCallbacks().post(new ClanMemberJoined(this, member));
	}

	public int countMembers(byte unused) {
		try {
			return this.members.size();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.ai(" + ')');
		}
	}

	public int indexOfMember(String memberName) {
		if(!this.hasDisplayNames) {
			throw new RuntimeException("Displaynames not available");
		} else {
			for(int index = 0; index < this.members.size(); ++index) {
				if(((ClanMember2)this.members.get(index)).user.asText(-1710128703).equalsIgnoreCase(memberName)) {
					return index;
				}
			}

			return -1;
		}
	}

	/**
	 * index must be a valid position in the current member list.
	 */
	public void postMemberLeft(int index) {
		ClanMember2 member = (ClanMember2)this.getMembers().get(index);
		ClientHolder.client.getCallbacks().post(new ClanMemberLeft(this, member));
	}

	/**
	 * Builds the permutation lazily: keys[i] is member i's name value and the permutation starts
	 * as the identity, then sortPairs reorders them together. The result is cached until the next
	 * add or remove.
	 */
	public int[] getSortedIndices() {
		if(null == this.sortedIndices) {
			String[] keys = new String[this.members.size()];
			this.sortedIndices = new int[this.members.size()];

			for(int index = 0; index < this.members.size(); ++index) {
				keys[index] = ((ClanMember2)this.members.get(index)).user.getValue();
				this.sortedIndices[index] = index;
			}

			LoginMode.sortPairs(keys, this.sortedIndices, (byte)84);
		}

		return this.sortedIndices;
	}

	/**
	 * Passes -1982180383, which is below -1946213025, so the guard check in sortedIndicesOf does
	 * not throw.
	 */
	public int[] getSortedMemberIndices() {
		return sortedIndicesOf(this, -1982180383);
	}

	/**
	 * Copies length elements from the array picked by source.type; the target must hold the same
	 * kind of array at the offsets given. Bounds errors from System.arraycopy are wrapped like
	 * other runtime errors.
	 */
	static void copyPixels(TypedArray source, int sourceOffset, TypedArray target, int targetOffset, int length, int guard) {
		try {
			if(ArrayKind.INT == source.type) {
				if(guard <= -117633722) {
					throw new IllegalStateException();
				}

				System.arraycopy(source.ints, sourceOffset, target.ints, targetOffset, length);
			} else if(source.type == ArrayKind.LONG) {
				System.arraycopy(source.longs, sourceOffset, target.longs, targetOffset, length);
			} else {
				System.arraycopy(source.objects, sourceOffset, target.objects, targetOffset, length);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.bl(" + ')');
		}
	}

	/**
	 * Instance form of the shared decoder; see decodeChannel for the flag bits and version rule.
	 */
	void readChannelData(PacketBuffer2 buffer) {
		int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)-13);
		int version = 2;
		if(0 != (flags & 1)) {
			this.hasJoinTimes = true;
		}

		if(0 != (flags & 2)) {
			this.hasDisplayNames = true;
		}

		if(0 != (flags & 4)) {
			version = PacketBuffer2.readUnsignedByteStatic(buffer, (byte)24);
		}

		this.hash = buffer.readLong(1583384269);
		this.sessionKey = buffer.readLong(1436046608) * 5319801436572484459L;
		this.name = buffer.readCString((byte)14);
		PacketBuffer2.readFlag(buffer, -218838038);
		this.permissionLevel = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.minRank = PacketBuffer2.readByteStatic2(buffer, 587875902);
		int count = buffer.readUnsignedShort(505691940);
		if(count > 0) {
			this.members = new ArrayList(count);

			for(int index = 0; index < count; ++index) {
				ClanMember2 member = new ClanMember2();
				if(this.hasJoinTimes) {
					buffer.readLong(1482521240);
				}

				if(this.hasDisplayNames) {
					member.user = new Anchor(buffer.readCString((byte)-12));
				}

				member.rankOrdinal = PacketBuffer2.readByteStatic2(buffer, 587875902);
				member.world = (buffer.readUnsignedShort(-1016446130)) * 573379589;
				if(version >= 3) {
					PacketBuffer2.readFlag(buffer, -1576288522);
				}

				this.members.add(index, member);
			}
		}

	}

	/**
	 * Same lazy build as getSortedIndices. When the cache is null, a guard at or above -1946213025
	 * throws, so callers pass a smaller value.
	 */
	public static int[] sortedIndicesOf(ClanChannelImpl channel, int guard) {
		if(channel == null) {
			channel.ensureSortedIndices(guard);
		}

		try {
			if(null == channel.sortedIndices) {
				if(guard >= -1946213025) {
					throw new IllegalStateException();
				}

				String[] keys = new String[channel.members.size()];
				channel.sortedIndices = new int[channel.members.size()];

				for(int index = 0; index < channel.members.size(); ++index) {
					keys[index] = ((ClanMember2)channel.members.get(index)).user.getValue();
					channel.sortedIndices[index] = index;
				}

				LoginMode.sortPairs(keys, channel.sortedIndices, (byte)84);
			}

			return channel.sortedIndices;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.ap(" + ')');
		}
	}

	/**
	 * Returns whatever holder.target.invoke yields for holder.argument.
	 */
	public static Object invokeCall(CacheHolder holder) {
		if(holder == null) {
			holder.call();
		}

		return holder.target.invoke(holder.argument);
	}

	/**
	 * hasDisplayNames is set before readFrom, so every member record is read with a name even when
	 * flag bit 1 is clear.
	 */
	public ClanChannelImpl(PacketBuffer2 buffer) {
		this.hasDisplayNames = true;
		this.readFrom(buffer, (byte)75);
	}

	@Override
	public ClanChannelMember findMember(String memberName) {
		// The query goes through the same Anchor value form as the sorted keys, so the search
		// compares like with like; a null value means no lookup is possible.
		String normalized = (new Anchor(memberName, AbstractSlComparator.defaultNameType)).getValue();
		if(normalized == null) {
			return null;
		} else {
			List memberList = this.getMembers();
			int[] order = this.getSortedMemberIndices();
			int low = 0;
			// An empty list gives high = -1, so the loop never runs and the method returns null.
			int high = order.length - 1;

			// binary search over the members in sorted name order
			while(low <= high) {
				// The addition runs before the shift, and the unsigned shift keeps mid
				// non-negative even if low + high overflowed. Example: low 0, high 4 gives mid 2;
				// if that name compares below the query, low becomes 3 and the next mid is 3.
				int mid = low + high >>> 1;
				ClanMember2 member = (ClanMember2)memberList.get(order[mid]);
				// The search assumes sortedIndices leaves getValue() in ascending compareTo order;
				// a match returns the member itself.
				int comparison = member.getUser().getValue().compareTo(normalized);
				if(comparison < 0) {
					low = mid + 1;
				} else {
					if(comparison <= 0) {
						return member;
					}

					high = mid - 1;
				}
			}

			return null;
		}
	}

	/**
	 * Instance form of sortedIndicesOf with the same guard rule; once built, the cached array is
	 * returned whatever the guard.
	 */
	public int[] ensureSortedIndices(int guard) {
		try {
			if(null == this.sortedIndices) {
				if(guard >= -1946213025) {
					throw new IllegalStateException();
				}

				String[] keys = new String[this.members.size()];
				this.sortedIndices = new int[this.members.size()];

				for(int index = 0; index < this.members.size(); ++index) {
					keys[index] = ((ClanMember2)this.members.get(index)).user.getValue();
					this.sortedIndices[index] = index;
				}

				LoginMode.sortPairs(keys, this.sortedIndices, (byte)84);
			}

			return this.sortedIndices;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gd.ap(" + ')');
		}
	}

	/**
	 * Same layout as readChannelData except that flag bit 0 sets hasDisplayNames, the member count
	 * comes from readUnsignedByteA instead of an unsigned short, and each world comes from
	 * readMediumSigned.
	 */
	void readChannelDataLegacy(PacketBuffer2 buffer) {
		int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) 91);
		int version = 2;
		if (0 != (flags & 1)) {
			this.hasDisplayNames = true;
		}

		if (0 != (flags & 2)) {
			this.hasDisplayNames = true;
		}

		if (0 != (flags & 4)) {
			version = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -25);
		}

		this.hash = buffer.readLong(1312496166);
		this.sessionKey = buffer.readLong(1747251286) * 5319801436572484459L;
		this.name = buffer.readCString((byte) -33);
		PacketBuffer2.readFlag(buffer, -1491043594);
		this.permissionLevel = PacketBuffer2.readByteStatic2(buffer, 587875902);
		this.minRank = PacketBuffer2.readByteStatic2(buffer, 587875902);
		int count = buffer.readUnsignedByteA(-1010215332);
		if (count > 0) {
			this.members = new ArrayList(count);

			for (int index = 0; index < count; ++index) {
				ClanMember2 member = new ClanMember2();
				if (this.hasJoinTimes) {
					buffer.readLong(2046608510);
				}

				if (this.hasDisplayNames) {
					member.user = new Anchor(buffer.readCString((byte) 37));
				}

				member.rankOrdinal = PacketBuffer2.readByteStatic2(buffer, 587875902);
				member.world = buffer.readMediumSigned(1066994977) * 573379589;
				if (version >= 3) {
					PacketBuffer2.readFlag(buffer, 1610196865);
				}

				this.members.add(index, member);
			}
		}

	}

}
