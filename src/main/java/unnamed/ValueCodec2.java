/*
 * Declares write, read and reset operations on a PacketBuffer2, plus a static helper that orders
 * two NameHolders by raw name: first against second when ascending, swapped otherwise.
 */
package unnamed;

public interface ValueCodec2 {

	static int compareOrdered(EntryComparator2 comparator, NameHolder first, NameHolder second) {
		return comparator == null ? comparator.compareByIndex(first, first) : (comparator.ascending ? first.getRawName(-381138468).compareRawTo(second.getRawName(1802508563), -1272671100) : second.getRawName(-309793357).compareRawTo(first.getRawName(786089657), -1272671100));
	}

	void writeValue(PacketBuffer2 buffer, int value);

	void readValue(PacketBuffer2 buffer);

	void resetValue(PacketBuffer2 buffer);
}
