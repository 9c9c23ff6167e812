package unnamed;

/** Makes sure shared rendering state is loaded before a SplatRenderer is built. */
public class Bootstrap {
	/** What it loads is not yet clear from the files; the start issue fills it. */
	static void ensureLoaded(byte guard) {
	}
}
