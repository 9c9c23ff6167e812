package unnamed;

/** Draws the loading overlay over the scene; draw is a stand-in for the 2D output (draws nothing). */
public class LoadingOverlay {
	/** Not yet clear from the files; the start issue fills it. */
	static void draw(Sprite image, boolean flag, int guard) {
	}
}
