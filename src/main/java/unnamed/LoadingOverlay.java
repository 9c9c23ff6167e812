package unnamed;

/** Draws the loading overlay over the scene; draw is a stand-in for the 2D output (draws nothing). */
public class LoadingOverlay {
	/**
	 * Stand-in for the 2D output. Where the image goes and what the flag means are not in the code
	 * (nothing sets SavedCameraZ.overlayImage), so nothing is drawn.
	 */
	static void draw(Sprite image, boolean flag, int guard) {
	}
}
