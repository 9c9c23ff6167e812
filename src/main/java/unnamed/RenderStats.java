package unnamed;

/** Closes the scene draw's statistics. */
public class RenderStats {
	/** Closes the scene draw's statistics. The code keeps none (nothing reads them), so nothing is closed. */
	static void finish(int guard) {
	}
}
