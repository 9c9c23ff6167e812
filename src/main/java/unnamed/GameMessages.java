package unnamed;

/** Shows notices of the friend and ignore lists. */
public class GameMessages {
	/** Not yet clear from the files; the start issue fills it. */
	static void show(String text, int guard) {
	}
}
