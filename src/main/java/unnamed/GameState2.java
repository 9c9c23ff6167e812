package unnamed;

/** Holds the world views: the top-level one, the main one, the current one, and the record store. */
public class GameState2 {
	static Actor3 topLevelView;
	static Actor3 mainView;
	static Actor3 current;
	static EntryStore recordStore;
}
