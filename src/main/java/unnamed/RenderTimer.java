package unnamed;

/** Opens the scene draw's timing. */
public class RenderTimer {
	/** Opens the scene draw's timing. The code keeps no timing of the draw (nothing reads one), so nothing is started. */
	static void start(short guard) {
	}
}
