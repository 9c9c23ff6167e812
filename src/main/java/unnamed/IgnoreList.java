/*
 * Decodes ignore records into name-keyed PriorityNode entries, with a cap of 400. It follows
 * renames through the previous name, stamps each record with a rising shared counter and sorts
 * after each batch.
 */
package unnamed;

/**
 * The ignore list: PriorityNode entries (the host's Ignore) keyed by name.
 */
public class IgnoreList extends NameableStore {
	final ClientHost host;

	IgnoreList(ClientHost host) {
		super(400);
		this.host = host;
	}

	@Override
	NameHolder createEntry(byte guard) {
		return new PriorityNode();
	}

	@Override
	NameHolder[] createArray(int size, int guard) {
		return new PriorityNode[size];
	}

	@Override
	NameHolder[] newEntries(int size) {
		return new PriorityNode[size];
	}

	@Override
	NameHolder createEntryDefault() {
		return new PriorityNode();
	}

	@Override
	NameHolder createEntryAlt() {
		return new PriorityNode();
	}

	@Override
	NameHolder[] createEntries(int size) {
		return new PriorityNode[size];
	}

	/**
	 * Reads ignore records up to length bytes on from the buffer's offset (layout chosen here, as
	 * the friend list's records begin): the name and the previous name as C strings, an empty
	 * previous name meaning none. A name known under its previous name is renamed; each entry's
	 * sort key is the order it was last read in (PriorityNode.sortCounter), then the list is
	 * sorted.
	 */
	public void read(PacketBuffer2 buffer, int length) {
		int end = buffer.offset * -1275301079 + length;
		while (buffer.offset * -1275301079 < end) {
			Anchor name = new Anchor(buffer.readCString((byte) 9), this.host);
			String previousText = buffer.readCString((byte) 9);
			Anchor previous = previousText.isEmpty() ? null : new Anchor(previousText, this.host);
			// Skipping only after both strings are read keeps the buffer aligned on the next
			// record.
			if (!name.isValid(-1065511061)) {
				continue;
			}

			PriorityNode entry = (PriorityNode) this.getByName(name);
			if (entry == null && previous != null) {
				entry = (PriorityNode) this.getByName(previous);
				if (entry != null) {
					this.rekey(entry, name, previous);
				}
			}

			if (entry == null) {
				// A full list drops a new name but goes on reading the records after it.
				if (this.getCountChecked(1168630001) >= this.getSize()) {
					continue;
				}

				entry = (PriorityNode) this.addEntry(name, previous, (byte) 125);
			}

			// The counter is static and shared by all lists, so keys keep rising across reads. A
			// name read again moves after the names read before it.
			entry.sortKey = ++PriorityNode.sortCounter * 337626905;
		}

		this.sortItems();
	}
}
