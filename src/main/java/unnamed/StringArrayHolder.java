/*
 * A capped, newest-first list: createEntry evicts from the tail before inserting at index 0, and
 * entryAt and size read by position.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The messages of one message type in ObjectStore, newest first. It keeps at most MAX_ENTRIES;
 * adding past that drops the oldest, which is also taken out of ObjectStore's id table and its
 * insertion-order list.
 */
public class StringArrayHolder {

	static final int MAX_ENTRIES = 100;

	final ArrayList entries = new ArrayList();

	/**
	 * Creates the message and puts it first.
	 */
	static CachedDefinition createEntry(StringArrayHolder holder, int type, String name, String text, String extra, byte mode) {
		// The last element is always the oldest, because new entries only ever go in at index 0.
		if (holder.entries.size() >= MAX_ENTRIES) {
			CachedDefinition oldest = (CachedDefinition) holder.entries.remove(holder.entries.size() - 1);
			// Both unlinks are needed: skipping either leaves the evicted message still reachable
			// from an ObjectStore structure.
			oldest.detach();
			oldest.unlink2();
		}

		CachedDefinition entry = new CachedDefinition(type, name, text, extra);
		holder.entries.add(0, entry);
		return entry;
	}

	/**
	 * The message at index, 0 being the newest.
	 */
	CachedDefinition entryAt(int index, byte mode) {
		return (CachedDefinition) this.entries.get(index);
	}

	int size(byte mode) {
		return this.entries.size();
	}
}
