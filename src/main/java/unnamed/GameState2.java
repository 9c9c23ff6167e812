/*
 * Static view slots plus a record store. Each new store creates its list empty, so walking a new
 * store sees an empty list rather than null.
 */
package unnamed;

/** Holds the world views: the top-level one, the main one, the current one, and the record store. */
public class GameState2 {
	static Actor3 topLevelView;
	static Actor3 mainView;
	static Actor3 current;
	static RecordStore recordStore;

	/**
	 * A store of StringRecords, walked by EffectUtil.processEffectQueue. What else it holds is not
	 * shown in the code (it is never set there).
	 */
	static class RecordStore {
		LinkedList2 records = new LinkedList2();
	}
}
