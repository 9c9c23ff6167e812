/*
 * Keeps the two renderables and the tag of a tile's wall, and gives a helper that unlinks a string
 * record from its list by detaching it.
 */
package unnamed;

/**
 * The wall of a scene tile: up to two renderables and the location's tag (read tag *
 * 2401494802445669407L).
 */
public class EntryStore {

	Renderable primary;

	Renderable secondary;

	long tag;

	/** Takes record out of store's records (EffectUtil.processEffectQueue). */
	static void release(GameState2.RecordStore store, StringRecord record, short guard) {
		record.detach();
	}
}
