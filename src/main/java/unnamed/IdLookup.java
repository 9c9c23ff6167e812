/*
 * Declares integer-keyed lookups that return indexes, flags, counts or int arrays;
 * resolveIndexDefault forwards to resolveIndex with a fixed second argument.
 */
package unnamed;

public interface IdLookup {
	int resolveIndex(int id, int dummy);

	default int resolveIndexDefault(int id) {
		return resolveIndex(id, 1205864267);
	}

	boolean hasEntry(int id, int dummy);

	int[] getEntries(int id, int dummy);

	boolean isReady(int id);

	boolean containsKey(int id, int dummy);

	int[] getChildIds(int id);

	int[] getChildIdsAlt(int id);

	int getCount(int id);

	int[] getSlots(int id);

	boolean isCached(int id);

	int getSize(int id);

	boolean isValid(int id);

	boolean isEmpty(int id);
}
