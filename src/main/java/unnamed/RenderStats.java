package unnamed;

/** Closes the scene draw's statistics. */
public class RenderStats {
	/** Not yet clear from the files; the start issue fills it. */
	static void finish(int guard) {
	}
}
