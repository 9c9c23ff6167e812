/*
 * Decodes friend records into name-keyed entries, with a cap of 400. It renames entries whose
 * previous name is known, gives each record a rising position and re-sorts after each batch. When
 * a known friend's online state flips, the friend is also queued on recentChanges with the new
 * world and the time.
 */
package unnamed;

/**
 * The friend list: FriendEntry2 entries keyed by name. recentChanges keeps the friends that
 * logged in or out since the list was last read, until FriendManager reports them.
 */
public class FriendList extends NameableStore {
	final ClientHost host;
	public LinkedDeque recentChanges = new LinkedDeque();
	/**
	 * Counts the records read, so each entry gets the position it was last sent in.
	 */
	int recordCount = 0;

	FriendList(ClientHost host) {
		super(400);
		this.host = host;
	}

	@Override
	NameHolder createEntry(byte guard) {
		return new FriendEntry2();
	}

	@Override
	NameHolder[] createArray(int size, int guard) {
		return new FriendEntry2[size];
	}

	@Override
	NameHolder[] newEntries(int size) {
		return new FriendEntry2[size];
	}

	@Override
	NameHolder createEntryDefault() {
		return new FriendEntry2();
	}

	@Override
	NameHolder createEntryAlt() {
		return new FriendEntry2();
	}

	@Override
	NameHolder[] createEntries(int size) {
		return new FriendEntry2[size];
	}

	/**
	 * Reads friend records up to length bytes on from the buffer's offset, then sorts the list.
	 * Each record (layout chosen here) is the name and the previous name (C strings, an empty previous name meaning
	 * none), the world (unsigned short, 0 when offline), the rank (signed byte) and a flag byte
	 * (bit 0 and bit 1 are the entry's two sort flags). A known friend whose world goes from 0 to
	 * another value or back is added to recentChanges with the time in seconds.
	 */
	public void read(PacketBuffer2 buffer, int length, int guard) {
		// The end is checked only before each record, so a record that crosses it is still read
		// whole.
		int end = buffer.offset * -1275301079 + length;
		while (buffer.offset * -1275301079 < end) {
			Anchor name = new Anchor(buffer.readCString((byte) 9), this.host);
			String previousText = buffer.readCString((byte) 9);
			Anchor previous = previousText.isEmpty() ? null : new Anchor(previousText, this.host);
			int world = buffer.readUnsignedShort(1729750046);
			int rank = PacketBuffer2.readByteStatic2(buffer, 587875902);
			int flags = PacketBuffer2.readUnsignedByteStatic(buffer, (byte) -64);
			// An invalid name is skipped only after all of its record's bytes were read, so the
			// buffer stays in step.
			if (!name.isValid(-1065511061)) {
				continue;
			}

			FriendEntry2 entry = (FriendEntry2) this.getByName(name);
			// The lookup by previous name finds a renamed friend, and rekey files it under the new
			// name.
			if (entry == null && previous != null) {
				entry = (FriendEntry2) this.getByName(previous);
				if (entry != null) {
					this.rekey(entry, name, previous);
				}
			}

			if (entry == null) {
				// A full list silently drops new names, but known friends are still updated.
				if (this.getCountChecked(1168630001) >= this.getSize()) {
					continue;
				}

				entry = (FriendEntry2) this.addEntry(name, previous, (byte) 125);
			} else if ((world == 0) != (entry.world * -654684761 == 0)) {
				PendingEntry change = new PendingEntry();
				change.displayName = name.asString();
				change.world = world;
				change.time = (int) (MonotonicClock.currentTime() / 1000L) * 262312095;
				this.recentChanges.addLast(change);
			}

			// The counter keeps growing across reads, so a later record always gets a higher
			// position.
			entry.setWorldAndOrder(world, ++this.recordCount, 0);
			entry.order = rank * 633256399;
			entry.sortFlagA = (flags & 1) != 0;
			entry.sortFlagB = (flags & 2) != 0;
		}

		this.sortItems();
	}

	/**
	 * True when name is a friend, and with onlineOnly also on some world.
	 */
	public static boolean isFriendStatic(FriendList list, Anchor name, boolean onlineOnly, int guard) {
		FriendEntry2 entry = (FriendEntry2) list.getByName(name);
		return entry != null && (!onlineOnly || entry.isOnline(446402877));
	}
}
