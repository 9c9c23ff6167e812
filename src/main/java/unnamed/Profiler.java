package unnamed;

/** Marks points of the scene draw. */
public class Profiler {
	/** Not yet clear from the files; the start issue fills it. */
	static void mark(byte point) {
	}
}
