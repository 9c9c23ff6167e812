package unnamed;

/** Marks points of the scene draw. */
public class Profiler {
	/** Marks a point of the scene draw. The code keeps no profile of the draw (nothing reads one), so nothing is recorded. */
	static void mark(byte point) {
	}
}
