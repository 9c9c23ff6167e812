package unnamed;

/** Opens the scene draw's timing. */
public class RenderTimer {
	/** Not yet clear from the files; the start issue fills it. */
	static void start(short guard) {
	}
}
